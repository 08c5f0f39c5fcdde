/*
 * Extension members derive an account's one-time code, countdown state and formatted times from
 * the system clock, and bind them into three list item layouts. otpCode builds a
 * GoogleAuthenticator for each distinct combination of secret, algorithm, interval and digit
 * count, keeps it in the top-level cache map and reuses it on later reads. remainingSeconds feeds
 * isCountdownLow, buildIcon and the ring views, so every value is computed against the current
 * time at the moment of the call. The binders read these values off an Account and write them into
 * the binding's views.
 */
package com.lemon.author.ext

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.CacheDoubleUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils.getString
import com.lemon.author.LogManager
import com.lemon.author.R
import com.lemon.author.SystemIconManager
import com.lemon.author.databinding.ItemAccountBinding
import com.lemon.author.databinding.ItemAccountEditBinding
import com.lemon.author.databinding.ItemSearchAccountBinding
import com.lemon.author.http.response.Account
import com.lemon.author.http.response.BaseResp
import com.warrenstrange.googleauth.HmacHashFunction
import session.UserSession
import com.warrenstrange.googleauth.GoogleAuthenticatorConfig
import com.warrenstrange.googleauth.GoogleAuthenticator
import java.util.concurrent.TimeUnit

/**
 * Entries are added by otpCode on the first read of each key and reused afterwards; the map is
 * shared by every account.
 */
val cache = mutableMapOf<String, GoogleAuthenticator>()

/**
 * The secret must be non-empty and contain only ASCII letters and digits; anything else, such as a
 * space or a padding '=', makes otpCode show dashes.
 */
val secretPattern = Regex("^[A-Za-z0-9]+\$")

val Account.otpCode: String
    get() {
        // 先判断是否需要遮盖（或者是不合法的情况）
        if (!(secretPattern.matches(secretKey))) {
            // An invalid secret shows one dash per digit, falling back to six for any digit count
            // other than 8.
            return when (digits) {
                6 -> "------"
                8 -> "--------"
                else -> "------"
            }
        }
        // This check runs after validation, so a masked account with an invalid secret still shows
        // dashes rather than asterisks.
        if (this.needMask) {
            return when (digits) {
                6 -> "******"
                8 -> "********"
                else -> "******"
            }
        }

        // The key joins every field that shapes the generator, so changing any of them builds a
        // new authenticator instead of reusing the old one.
        val cacheKey = secretId + secretKey + algorithm + interval + digits
        if (!cache.containsKey(cacheKey)) {
            // Codes 1 to 3 select SHA1, SHA256 and SHA512; any other value falls back to SHA1.
            val hashAlgo = when (algorithm) {
                1 -> HmacHashFunction.HmacSHA1
                2 -> HmacHashFunction.HmacSHA256
                3 -> HmacHashFunction.HmacSHA512
                else -> HmacHashFunction.HmacSHA1
            }


            val length = when (digits) {
                6 -> 6
                8 -> 8
                else -> 6
            }
            // The step size is the interval converted to milliseconds, e.g. 30 seconds becomes
            // 30000.
            cache[cacheKey] = GoogleAuthenticator(
                GoogleAuthenticatorConfig.GoogleAuthenticatorConfigBuilder()
                    .setHmacHashFunction(hashAlgo)
                    .setCodeDigits(length)
                    .setTimeStepSizeInMillis(
                        TimeUnit.SECONDS.toMillis(interval.toLong())
                    ).build()
            )
        }

        val code = cache[cacheKey]!!.getTotpPassword(secretKey)
        // Zero-pads the numeric code to the digit count, e.g. 42 with 6 digits becomes "000042".
        return String.format("%0${if (digits == 8) 8 else 6}d", code)
    }

fun Account.buildIcon(): Bitmap? {
    // Scales the remaining time onto the 0 to 30 steps of the cached bitmaps, e.g. interval 60
    // with 45 seconds left gives 45 * 30 / 60 = 22, with integer division truncating.
    val progress = remainingSeconds * 30 / interval   // 0-30
    return SystemIconManager
        .getCachedProgressBitmap(progress, isCountdownLow)
}

val Account.formatRemainingTime: String
    get() {
        return try {
            // Takes epoch seconds modulo the interval, e.g. at 1000 s with interval 30 the elapsed
            // time is 10 and 20 remain, so the result runs from the interval down to 1 and never
            // reaches 0.
            val elapsedSeconds =
                (System.currentTimeMillis() / 1000 % interval.toLong()).toInt()
            val remainingSeconds = interval - elapsedSeconds

            val minutes = remainingSeconds / 60
            val seconds = remainingSeconds % 60

            // 90 seconds becomes "01:30".
            String.format("%02d:%02d", minutes, seconds)
        } catch (e: Throwable) {
            // A zero interval makes the modulo throw ArithmeticException, which lands here and
            // returns "00:30".
            LogManager.writeLog(e.message.toString())
            // Log the failure and return default value
            "00:30"
        }
    }


fun ItemSearchAccountBinding.bindSearchItem(account: Account) {
    val service = account.service
    val acc = account.account
    val iconUri = account.iconUri
    val isWarn = account.isCountdownLow
    val otpCode = account.otpCode
    val remainingSeconds = account.remainingSeconds
    val interval = account.interval

    tvService.text = service
    tvAccount.text = acc
    ivIcon.loadImageUri(iconUri)
    // Search items mask the digits only through needMask, while bindAccountItem also masks expired
    // trials.
    layoutDigits.setDigits(otpCode, isWarn, account.needMask)
    ring.setWarning(isWarn)
    ring.setMax(interval)
    ring.setProgress(remainingSeconds)
}


fun Account.loadIcon(): Bitmap? {
    var cacheKey = ""
    // An empty icon URI looks up the literal key "null" in the cache.
    if (iconUri.toString().isNotEmpty()) {
        cacheKey = iconUri.toString()
    } else cacheKey = "null"

    return CacheDoubleUtils.getInstance().getBitmap(cacheKey)
}

fun ItemAccountBinding.bindAccountItem(account: Account) {
    val service = account.service
    val acc = account.account
    val iconUri = account.iconUri
    val isWarn = account.isCountdownLow
    val otpCode = account.otpCode
    val remainingSeconds = account.remainingSeconds
    val interval = account.interval
    // The expiry row appears only when a trial time is set and the user is not VIP.
    val showExpireTime = account.trialExpireTime != null && !UserSession.isVip()
    // The difference is in milliseconds between the trial expiry and BaseResp.time; a missing
    // expiry counts as 0.
    val diff = (account.trialExpireTime ?: 0L) - BaseResp.time

    val expireTime = when {
        // With more than a day left it shows whole days plus one, e.g. 36 hours gives 1 + 1 = 2;
        // exactly 24 hours falls to the next branch and shows "24:00".
        diff > 1 * 24 * 60 * 60 * 1000 ->
            getString(R.string.use_time_pattern_day, (diff / (24 * 60 * 60 * 1000L)) + 1)

        diff > 0 -> {
            // Hours are not capped and minutes wrap at 60, e.g. 90 minutes left gives "01:30".
            val hours = diff / (3600 * 1000L)
            val minutes = (diff / (60 * 1000L)) % 60
            getString(
                R.string.use_time_pattern,
                String.format("%02d:%02d", hours, minutes)
            )
        }

        else -> getString(R.string.over_time)
    }
    // 1. 如果时间不为 0 且 diff 等于或者小于 0 过期
    val isOverTrial =
        ((account.trialExpireTime ?: 0L) != 0L && diff <= 0L) || account.needMask

    tvService.text = service
    tvAccount.text = acc
    ivIcon.loadImageUri(iconUri)
    // isOverTrial replaces needMask as the mask flag, so an expired trial also hides the code.
    layoutDigits.setDigits(otpCode, isWarn, isOverTrial)
    ring.setWarning(isWarn)
    ring.setMax(interval)
    ring.setProgress(remainingSeconds)
    layoutExpireTime.visibility = if (showExpireTime) View.VISIBLE else View.GONE
    itemTvExpireTime.text = expireTime

    // 使用 通过代码，改变 item 底部间距
    itemDivider.visibility = if (showExpireTime) View.GONE else View.VISIBLE
    // The cast requires the root's layout params to be MarginLayoutParams. Reassigning them below
    // is what makes the view pick up the changed margin.
    val params = root.layoutParams as ViewGroup.MarginLayoutParams
    params.bottomMargin = if (showExpireTime) ConvertUtils.dp2px(12f) else 0
    root.layoutParams = params
}

val Account.isCountdownLow: Boolean
    get() {
        // True for the last six seconds, from 6 down to 1, because remainingSeconds never returns
        // 0.
        return remainingSeconds < 7
    }

val Account.remainingSeconds: Int
    get() {
        return try {
            // This is the same computation as formatRemainingTime, except that a zero interval
            // falls back to 30.
            val elapsedSeconds =
                (System.currentTimeMillis() / 1000 % interval.toLong()).toInt()
            interval - elapsedSeconds
        } catch (e: Throwable) {
            LogManager.writeLog(e.message.toString())
            // Log the failure and return default value
            30
        }
    }

fun ItemAccountEditBinding.bindEditItem(account: Account) {
    val service = account.service
    val acc = account.account
    val iconUri = account.iconUri

    tvService.text = service
    tvAccount.text = acc
    ivIcon.loadImageUri(iconUri)
}
