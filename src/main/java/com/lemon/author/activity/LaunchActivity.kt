/*
 * Waits one second on launch, then opens MainActivity if privacy was already accepted, or shows
 * the privacy dialog, whose answer decides whether GuideActivity opens.
 */
package com.lemon.author.activity

import android.os.Bundle
import com.lemon.author.databinding.ActivityLaunchBinding
import com.lemon.author.dialog.PrivacyDialog
import com.lemon.author.ext.appViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.launchActivity
import session.UserSession

class LaunchActivity : BaseActivity<ActivityLaunchBinding>() {

    private val privacyDialog by lazy { PrivacyDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before the delayed check can show the dialog; agreeing records consent and opens the
        // guide, and either answer closes this screen.
        privacyDialog.resultCallback = { isAgree ->
            if (isAgree) {
                UserSession.agreePrivacy()

                appViewModel().app.onPrivacyAgreed()

                launchActivity(GuideActivity::class.java)
            }

            finish()
        }

        activityScope.launch {
            delay(1000)
            if (!UserSession.isPrivacyAgreed()) {
                privacyDialog.show()
            } else {
                launchActivity(MainActivity::class.java)
                finish()
            }
        }
    }

}
