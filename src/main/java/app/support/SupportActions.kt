/*
 * Collects actions for the support and settings screens: mapping an auto-lock setting to a label,
 * sharing the app, opening its store page, and composing invoice or feedback emails. Both email
 * methods build the same body from the app version, device model, SDK level, manufacturer, region
 * and a membership description read from UserSession. They differ only in the string template, the
 * dialog title and the fallback text. When no app can handle the mailto intent, a ContactDialog
 * shows the address with copy buttons instead.
 */
package app.support

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.DeviceUtils
import com.lemon.author.R
import com.lemon.author.dialog.ContactDialog
import com.blankj.utilcode.util.StringUtils.getString

import session.UserSession

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object SupportActions {

    /**
     * Values are seconds and must match exactly: 0 gives the immediate label and 600 the
     * ten-minute one. Any other number, 15 or -1 included, falls through to never. getString here
     * is the StringUtils helper, so no Context is needed.
     */
    fun getAutoLockLabel(value: Int): String {
        return when (value) {
            0 -> getString(R.string.immediately)
            5 -> getString(R.string._5_seconds)
            10 -> getString(R.string._10_seconds)
            30 -> getString(R.string._30_seconds)
            60 -> getString(R.string._1_minute)
            120 -> getString(R.string._2_minutes)
            300 -> getString(R.string._5_minutes)
            600 -> getString(R.string._10_minutes)
            else -> getString(R.string.never)
        }
    }

    fun shareApp(context: Context) {
        // The link is built from context.packageName, so it points at whatever package the app
        // runs as.
        val linkUrl =
            "https://play.google.com/store/apps/details?id=" + context.packageName
        val textMessage = "Authenticator store and generate secure two-factor Authenticator codes for your online accounts on your device. Download Link>$linkUrl"
        val shareIntent = IntentUtils.getShareTextIntent(textMessage)
        context.startActivity(shareIntent)
    }

    fun openStoreListing(context: Context) {
        val storeUrl = "https://play.google.com/store/apps/details?id=" + context.packageName
        // runCatching drops any exception thrown inside the block, not only a missing handler, so
        // the caller never sees a failure.
        runCatching {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(storeUrl)
            }
            context.startActivity(intent)
        }.onFailure {
            // 设备没有找到可以处理该 Intent 的应用时会抛出异常，这里忽略
        }
    }

    fun sendInvoiceEmail(context: Context) {
        val emailAddress = "support@help.example"
        val uriText = "mailto:" + emailAddress
        val uri = Uri.parse(uriText)

        val app = context.getString(R.string.app_name)
        val version = AppUtils.getAppVersionName()
        val phone = DeviceUtils.getModel()
        val system = DeviceUtils.getSDKVersionName() + "(${DeviceUtils.getSDKVersionCode()})"
        val device = DeviceUtils.getManufacturer()
        val region = Locale.getDefault().country
        // The membership text is chosen in this order: a LIFE_TIME type wins even when a product
        // name exists; then a missing product name means a regular user; then the name with its
        // expiry date; then the name alone. Logged-out users get an empty string.
        val vip = if (UserSession.isLoggedIn()) {
            val subscribeType = UserSession.getUserInfo()?.subscribeType
            val subscribeName = UserSession.getUserInfo()?.subscribeProductName
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // Date(Long) reads this value as milliseconds since the epoch, and dateFormat prints
            // it in the device's zone as year-month-day.
            val subscribeExpireTime = UserSession.getUserInfo()?.subscribeExpireTime?.toLong()
            if (subscribeType == "LIFE_TIME") {
                "永久会员"
            } else if (subscribeName == null) {
                "普通用户"
            } else if (subscribeExpireTime != null) {
                subscribeName + dateFormat.format(Date(subscribeExpireTime)) + "到期"
            } else {
                subscribeName
            }
        } else {
            ""
        }
        // The seven values are passed as format arguments to invoice_text in this order.
        var content = context.getString(
            R.string.invoice_text,
            app,
            version,
            phone,
            system,
            device,
            region,
            vip
        )
        // The Uid suffix is added only for a logged-in user whose userId is non-null and
        // non-empty. The trailing newline ends the body.
        if (UserSession.isLoggedIn() && UserSession.getUserInfo()?.userId != null && (UserSession.getUserInfo()?.userId
                ?: "").isNotEmpty()
        ) {
            content = content + " Uid:" + UserSession.getUserInfo()?.userId + "\n"
        }
        //以文本编辑页面方式
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        //设置邮件标题
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback))
        //设置默认文本
        intent.putExtra(Intent.EXTRA_TEXT, content)
        //调用系统发送邮件
        //在无法调起邮箱的场景，使用自定义弹窗

        if (IntentUtils.isIntentAvailable(intent)) {
            // The chooser appears only when isIntentAvailable finds a handler for the SENDTO
            // intent. It reuses the feedback string as its heading.
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.feedback)))
        } else {
            // The invoice fallback shows only the address and instructions with a single copy
            // button. It does not include the collected device details.
            val contactDialog = ContactDialog(context)
            contactDialog.title = "开具发票"
            contactDialog.message1 = "客服邮箱:\n${emailAddress}"
            contactDialog.copy1Text = emailAddress
            contactDialog.message2 = "请将付款截图（包含商户订单号信息）、发票的抬头发送至客服邮箱。我们收到邮件后1~2个工作日处理完毕，感谢支持！"
            contactDialog.show()
        }
    }

    /**
     *  发送反馈邮件
     */
    fun sendFeedbackEmail(context: Context) {
        val emailAddress = "support@help.example"
        val uriText = "mailto:" + emailAddress
        val uri = Uri.parse(uriText)

        val app = context.getString(R.string.app_name)
        val version = AppUtils.getAppVersionName()
        val phone = DeviceUtils.getModel()
        val system = DeviceUtils.getSDKVersionName() + "(${DeviceUtils.getSDKVersionCode()})"
        val device = DeviceUtils.getManufacturer()
        val region = Locale.getDefault().country
        val vip = if (UserSession.isLoggedIn()) {
            val subscribeType = UserSession.getUserInfo()?.subscribeType
            val subscribeName = UserSession.getUserInfo()?.subscribeProductName
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val subscribeExpireTime = UserSession.getUserInfo()?.subscribeExpireTime?.toLong()
            if (subscribeType == "LIFE_TIME") {
                "永久会员"
            } else if (subscribeName == null) {
                "普通用户"
            } else if (subscribeExpireTime != null) {
                subscribeName + dateFormat.format(Date(subscribeExpireTime)) + "到期"
            } else {
                subscribeName
            }
        } else {
            ""
        }
        // Only the template differs from the invoice body: feedback_text receives the same seven
        // arguments in the same order.
        var content = context.getString(
            R.string.feedback_text,
            app,
            version,
            phone,
            system,
            device,
            region,
            vip
        )
        if (UserSession.isLoggedIn() && UserSession.getUserInfo()?.userId != null && (UserSession.getUserInfo()?.userId
                ?: "").isNotEmpty()
        ) {
            content = content + " Uid:" + UserSession.getUserInfo()?.userId + "\n"
        }
        //以文本编辑页面方式
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        //设置邮件标题
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback))
        //设置默认文本
        intent.putExtra(Intent.EXTRA_TEXT, content)
        //调用系统发送邮件
        //在无法调起邮箱的场景，使用自定义弹窗

        if (IntentUtils.isIntentAvailable(intent)) {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.feedback)))
        } else {
            val contactDialog = ContactDialog(context)
            contactDialog.title = "联系客服"
            contactDialog.message1 = "客服邮箱:\n${emailAddress}"
            contactDialog.copy1Text = emailAddress
            // Each run of exactly six newlines is removed before display. For example,
            // "a\n\n\n\n\n\nb" becomes "ab", while seven newlines leave one behind. The same
            // stripped text feeds the second copy button.
            contactDialog.message2 = "用户信息:\n" + content.replace("\n\n\n\n\n\n", "")
            contactDialog.copy2Text = content.replace("\n\n\n\n\n\n", "")
            contactDialog.show()
        }
    }
}
