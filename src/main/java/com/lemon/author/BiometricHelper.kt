/*
 * Wraps AndroidX biometric checks, one prompt and enrollment navigation around a shared
 * BiometricManager. init must run before every other call, since each check reads biometricManager
 * and the authenticators that init stores. authenticate sets lockingState to true and clears it
 * only on success, and it reports results through the callback on the main thread.
 */
package com.lemon.author

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ToastUtils
import com.lemon.author.ext.lockingState

object BiometricHelper {
    private const val ALL_AUTHENTICATORS = BiometricManager.Authenticators.BIOMETRIC_WEAK
    /**
     * Stays -1 unless init finds weak biometrics usable or present but not yet enrolled;
     * isAllAuthenticatorsAllowed reads this.
     */
    private var authenticators = -1
    lateinit var biometricManager: BiometricManager

    fun init(context: Context) {
        biometricManager = BiometricManager.from(context)
        // canAuthenticate also accepts NONE_ENROLLED, so a device with a sensor but nothing
        // enrolled still selects BIOMETRIC_WEAK here.
        if (canAuthenticate(ALL_AUTHENTICATORS)) {
            authenticators = ALL_AUTHENTICATORS
        }
    }


    fun authenticate(
        context: FragmentActivity,
        callBack: (success: Boolean, msg: String) -> Unit
    ): BiometricPrompt {
        // Set before the prompt shows; only the success callback resets it, so errors, cancels and
        // rejected attempts leave it true.
        lockingState.value = true
        val biometricPrompt = BiometricPrompt(
            context,
            ContextCompat.getMainExecutor(context),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(
                    errorCode: Int,
                    errString: CharSequence
                ) {
                    super.onAuthenticationError(errorCode, errString)
                    // A no-enrollment error opens settings and skips the callback, so the caller
                    // gets no result for this prompt.
                    if (errorCode == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                        ToastUtils.showLong(errString)
                        BiometricHelper.openEnrollSettings(context)
                    } else {
                        callBack.invoke(false, errString.toString())
                    }
                }

                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult
                ) {
                    super.onAuthenticationSucceeded(result)
                    lockingState.value = false
                    callBack.invoke(true, "")
                }

                // Fires for each rejected attempt while the prompt stays open, so the callback can
                // receive several false results before a final one.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    callBack.invoke(false, "Authentication Failed")
                }
            }).apply {
            val biometricPromptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.app_name))
                .setConfirmationRequired(false)
                .setAllowedAuthenticators(authenticators)
                .setNegativeButtonText(context.getString(R.string.cancel))
                .build()
            authenticate(biometricPromptInfo)
        }

        // Returned so the caller holds the live prompt, for example to cancel it.
        return biometricPrompt
    }

    fun openEnrollSettings(activity: FragmentActivity) {
        // API 30+ opens biometric enrollment limited to the stored authenticators, API 28–29 opens
        // the fingerprint enrollment screen, and older versions open security settings.
        val enrollIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                putExtra(
                    Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                    authenticators
                )
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Intent(Settings.ACTION_FINGERPRINT_ENROLL)
        } else {
            Intent(Settings.ACTION_SECURITY_SETTINGS)
        }
        try {
            activity.startActivity(enrollIntent)
        } catch (e: Exception) {
            activity.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
        }
    }

    fun canAuthenticate(authenticators: Int): Boolean {
        // Here true means biometric hardware is present: SUCCESS and NONE_ENROLLED both pass,
        // while hardware-unavailable and every other status return false.
        return when (biometricManager.canAuthenticate(authenticators)) {
            BiometricManager.BIOMETRIC_SUCCESS -> true
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                false
            }

            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> true
            else -> false
        }
    }

    fun hasNoEnrolledBiometrics(): Boolean {
        // Checks against the authenticators stored by init, not BIOMETRIC_WEAK directly.
        return biometricManager.canAuthenticate(authenticators) == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
    }

    fun isAllAuthenticatorsAllowed(): Boolean {
        return authenticators == ALL_AUTHENTICATORS
    }
}
