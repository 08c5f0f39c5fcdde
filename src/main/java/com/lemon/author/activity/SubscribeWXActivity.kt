/*
 * Shows the subscription products and runs a WeChat payment for the chosen one. Products load
 * through queryProductList into items, and the first one is preselected. Subscribe needs a login;
 * it then asks the view model for an order, hands it to WXManager.pay, and after a successful
 * payment confirms the order with checkPay. Each step reports through its own callback class,
 * which dismisses the loading dialog and starts the next step, and CheckPayCallback ends the
 * screen with RESULT_OK.
 */
package com.lemon.author.activity

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SubscribeWxAdapter
import com.lemon.author.R
import com.lemon.author.databinding.ActivitySubscribeWxBinding
import com.lemon.author.ext.formatTwoDecimals
import com.lemon.author.http.response.OrderInfo
import com.lemon.author.http.response.Product
import com.lemon.author.http.response.ProductResp
import com.lemon.author.vm.BaseViewModel
import com.minelix.yzm.wxapi.WXManager
import com.tencent.mm.opensdk.modelbase.BaseResp
import navigation.launchActivity
import session.UserSession

/**
 * 订阅页：商品列表，微信支付下单，支付完成后查询订单状态
 */
class SubscribeWXActivity : BaseActivity<ActivitySubscribeWxBinding>() {

    /**
     * The adapter is built over this list, so loading the products refills it in place.
     */
    private val items = mutableListOf<SubscribeWxAdapter.Item>()
    private val adapter by lazy { SubscribeWxAdapter(items) }

    // 来源页面："启动App"、"设置页Banner"、"扫描"
    private val fromPageType by lazy { intent.getStringExtra("KEY_FROM_PAGE_TYPE").orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selectedPosition = position
            adapter.notifyDataSetChanged()
        }
        binding.apply {
            ivClose.setOnClickListener { onCloseClick() }
            rv.layoutManager = LinearLayoutManager(this@SubscribeWXActivity)
            rv.adapter = adapter
            // WeChat Pay is the payment method the app has an SDK for.
            ivWxCheck.isSelected = true
            tvSubscribe.setOnClickListener { onSubscribeClick() }
        }
        loadingDialog.show()
        accountViewModel.queryProductList(ProductListCallback(this))
    }

    private fun onCloseClick() {
        // Closing the offer shown at app start skips it on later starts.
        if (fromPageType == "启动App") {
            UserSession.setSubscribeSkipped(true)
        }
        finish()
    }

    private fun showProducts(products: List<Product>) {
        items.clear()
        items.addAll(products.map { buildItem(it) })
        // Reset to the first product on every load; with an empty list, onSubscribeClick finds no
        // item and does nothing.
        adapter.selectedPosition = 0
        adapter.notifyDataSetChanged()
    }

    /**
     * E.g. price 14 over 7 days gives a per-day value of 2 before formatting; days of 0 or less
     * leave the per-day text empty instead of dividing by zero, and an unknown subscribeType gets
     * no unit suffix.
     */
    private fun buildItem(product: Product) = SubscribeWxAdapter.Item(
        title = product.productName,
        price = product.price.formatTwoDecimals(),
        originalPrice = product.originalPrice?.formatTwoDecimals().orEmpty(),
        pricePerDay = if (product.days > 0) "${(product.price / product.days).formatTwoDecimals()}/天" else "",
        label = product.label.orEmpty(),
        priceUnit = when (product.subscribeType) {
            "WEEK" -> "/" + getString(R.string.week)
            "MONTH" -> "/" + getString(R.string.month)
            "YEAR" -> "/" + getString(R.string.year)
            else -> ""
        },
        product = product
    )

    private fun onSubscribeClick() {
        // When not logged in, this opens the login screen and leaves the order for a later tap.
        if (!UserSession.isLoggedIn()) {
            launchActivity(WXLoginActivity::class.java)
            return
        }
        // getOrNull covers an empty list or a stale position.
        val item = items.getOrNull(adapter.selectedPosition) ?: return
        loadingDialog.show()
        accountViewModel.pay(item.product.productId, "WECHAT", PayCallback(this))
    }

    private fun startWxPay(order: OrderInfo) {
        // Any error code other than ERR_OK, a cancelled payment included, ends the flow with no
        // server check.
        WXManager.pay(order) { resp ->
            // ERR_OK means paid; the order status is then confirmed with the server.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                loadingDialog.show()
                accountViewModel.checkPay(order.orderNo, CheckPayCallback(this))
            }
        }
    }

    class ProductListCallback(private val activity: SubscribeWXActivity) :
        BaseViewModel.Callback<ProductResp> {
        override fun onFinish() {
            activity.loadingDialog.dismiss()
        }

        override fun onSuccess(value: ProductResp) {
            activity.showProducts(value.products)
        }

        override fun onError(message: String) {
            // the view model has already shown the error
        }
    }

    /**
     * Receives the server order and starts the client payment with it.
     */
    class PayCallback(private val activity: SubscribeWXActivity) : BaseViewModel.Callback<OrderInfo> {
        override fun onFinish() {
            activity.loadingDialog.dismiss()
        }

        override fun onSuccess(value: OrderInfo) {
            activity.startWxPay(value)
        }

        override fun onError(message: String) {
            // the view model has already shown the error
        }
    }

    class CheckPayCallback(private val activity: SubscribeWXActivity) :
        BaseViewModel.Callback<Boolean> {
        override fun onFinish() {
            activity.loadingDialog.dismiss()
        }

        override fun onSuccess(value: Boolean) {
            // The caller is told the purchase went through, and this screen closes.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        override fun onError(message: String) {
            // the view model has already shown the error
        }
    }
}
