/*
 * A base activity for view-binding screens that sets a portrait layout and a transparent, light
 * status bar before the superclass onCreate, then calls the initViews hook. While lockingState
 * reports true, it lays a blurred snapshot of the window over the content, and it registers with
 * WXManager until onDestroy. A down press outside the focused EditText hides the soft keyboard.
 * Each resume runs onResumeRefresh and, for a logged-in session, a certificate query followed by
 * an account query. The dialogs and the view model are built on first use.
 */
package com.lemon.author.activity

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.minelix.yzm.wxapi.WXManager
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.BarUtils
import com.belrinia.base.activity.CCBaseActivity
import com.lemon.author.dialog.AlertDialog
import com.lemon.author.dialog.AlertWithButtonDialog
import com.lemon.author.dialog.LoadingDialog
import com.lemon.author.dialog.RateDialog
import com.lemon.author.ext.lockingState
import com.lemon.author.ext.fadeView
import com.lemon.author.vm.AccountViewModel
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import session.UserSession

abstract class BaseActivity<T : ViewBinding> : CCBaseActivity<T>() {

    val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    val alertWithButtonDialog: AlertWithButtonDialog by lazy { AlertWithButtonDialog(this) }

    val alertDialog: AlertDialog by lazy { AlertDialog(this) }

    val rateDialog: RateDialog by lazy { RateDialog(this) }
    val accountViewModel: AccountViewModel by lazy {
        getViewModel(AccountViewModel::class.java)
    }
    private val blurIv: ImageView by lazy {
        ImageView(this)
    }

    fun onResumeRefresh() = Unit

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, and the event is still passed to super, so the press also
        // reaches its target.
        if(ev.action == MotionEvent.ACTION_DOWN && isTouchOutsideEditText(currentFocus, ev)){
            onTouchOutside()
            KeyboardUtils.hideSoftInput(this)
        }
        return super.dispatchTouchEvent(ev)
    }
    open fun onTouchOutside(){

    }

    /**
     * Returns false when nothing is focused or the focus is not an EditText. The bounds are
     * strict: for an EditText at left 100 with width 200, right is 300, so a rawX of exactly 300
     * counts as outside.
     */
    fun isTouchOutsideEditText(view: View?,event: MotionEvent):Boolean{
        return if(view is EditText){
            val location = intArrayOf(0, 0)
            view.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + view.getHeight()
            val right = left + view.getWidth()
            !(event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom)
        }else{
            false
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT) // 强制竖屏


        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)

        super.onCreate(savedInstanceState)
        initViews()


        // While locking, cover the window with a blurred snapshot of it; remove it again when unlocked
        lockingState
            .observe(this){
                // LockActivity never gets the overlay.
                if (this is LockActivity){
                    return@observe
                }
                // If the decor view is not a FrameLayout, no overlay is added or removed.
                val decorView = window.decorView as? FrameLayout ?:return@observe
                if (!it){
                    decorView.removeView(blurIv)
                }
                if(it){
                    // The snapshot is taken after a 100 ms wait, and the check below repeats the
                    // lock test at that point.
                    activityScope.launch {
                        delay(100)
                        // Skips adding a second overlay when locking is reported again while one
                        // is attached, and adds none when unlocked during the delay.
                        if(blurIv.parent!= null || lockingState.value != true){
                            return@launch
                        }
                        // The whole decor view is captured and blurred, so the overlay copies what
                        // is on screen at that moment.
                        val bitmap = ImageUtils.fastBlur(ConvertUtils.view2Bitmap(window.decorView), 1f, 25f, true)
                        blurIv.setImageBitmap(bitmap)
                        decorView.addView(blurIv)
                        blurIv.fadeView(0f,1f,100)
                    }
                }
            }


        WXManager.init(this)
        WXManager.register(this)
    }

    open fun initViews() {}


    override fun onDestroy() {
        super.onDestroy()
        WXManager.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        onResumeRefresh()
        if(UserSession.isLoggedIn()){
            // queryAllAccount runs only in the callback of queryCertPem, so it comes after the
            // certificate query.
            accountViewModel.queryCertPem(this){
                accountViewModel.queryAllAccount()
            }
        }

    }

}
