/*
 * Keeps a logged-in user behind biometric authentication. shouldLock decides from the last active
 * time whether the lock is due, and start opens this screen from any context. Each resume prompts
 * again, and the screen finishes only after authentication succeeds.
 */
package com.lemon.author.activity

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.lemon.author.BiometricHelper
import com.lemon.author.R
import com.lemon.author.databinding.ActivityLockBinding
import com.lemon.author.ext.currentTimeMillis
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import session.UserSession

class LockActivity : BaseActivity<ActivityLockBinding>() {

    companion object {

        /**
         * Locks only a logged-in user with auto-lock on, and a negative interval disables it; for
         * example, 60 s gives 60000 ms, so 70000 ms idle locks but exactly 60000 ms does not.
         */
        fun shouldLock(): Boolean {
            if (!UserSession.isLoggedIn()) {
                return false
            }

            if (UserSession.isAutoLockEnabled()) {
                // timeout is stored in seconds
                val lockTimeout = UserSession.getAutoLockInterval() * 1000

                val lastTs = UserSession.getLastActiveTime()

                if (lockTimeout >= 0) {
                    val timePassed = currentTimeMillis() - lastTs
                    if (timePassed > lockTimeout) {
                        return true
                    }
                }
            }

            return false
        }

        fun start(context: Context) {
            val intent = Intent(context, LockActivity::class.java)
            // Android requires NEW_TASK when startActivity is called from a context that is not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }

    /**
     * Back does nothing, so the lock screen cannot be left without authenticating.
     */
    override fun onBackPressed() {

    }

    private fun showAuthenticateDialog() {
        BiometricHelper.authenticate(this) { result, errInfo ->
            if (result) {
                ToastUtils.showShort(getString(R.string.authenticate_successfully))
                finish()
            } else {
                ToastUtils.showShort(errInfo)
                // On failure, shows the loading dialog for half a second and then prompts again,
                // repeating until authentication succeeds.
                activityScope.launch {
                    loadingDialog.show()
                    delay(500)
                    loadingDialog.dismiss()
                    showAuthenticateDialog()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        showAuthenticateDialog()
    }

}
