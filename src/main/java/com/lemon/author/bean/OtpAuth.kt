/*
 * Turns scanned text into OtpAuth entries and then into Account objects for storage. parse sends
 * migration URIs through OtpAuthTool.parseMigrationUrl, drops HOTP entries and maps the rest with
 * fromParameters. Any other text goes to fromUri, which yields at most one entry. Any exception on
 * either path is swallowed and becomes an empty list.
 */
package com.lemon.author.bean

import android.net.Uri
import app.support.OtpAuthTool
import com.lemon.author.http.response.Account
import otp.MigrationPayloadOuterClass.MigrationPayload
import otp.MigrationPayloadOuterClass.MigrationPayload.OtpParameters

/**
 * 一个 TOTP 账号，来自 otpauth://totp/... 或 otpauth-migration://offline?data=... 二维码
 * algorithm: 1=SHA1 2=SHA256 3=SHA512；period 单位秒
 */
class OtpAuth(
    val secret: String,
    val issuer: String,
    val account: String,
    val algorithm: Int,
    val digits: Int,
    val period: Int
) {

    /**
     * Copies the fields one to one; period becomes interval and issuer becomes service.
     */
    fun buildAccount(): Account = Account(
        secretKey = secret,
        algorithm = algorithm,
        digits = digits,
        interval = period,
        service = issuer,
        account = account
    )

    companion object {

        /**
         * 无法识别或解析失败时返回空列表
         */
        fun parse(text: String): List<OtpAuth> {
            return runCatching {
                if (text.startsWith("otpauth-migration://")) {
                    // 迁移数据里只取 TOTP
                    OtpAuthTool.parseMigrationUrl(text)
                        .filter { it.type != MigrationPayload.OtpType.OTP_TYPE_HOTP }
                        .map { fromParameters(it) }
                } else {
                    // listOfNotNull turns a rejected URI, where fromUri returned null, into an
                    // empty list.
                    listOfNotNull(fromUri(Uri.parse(text)))
                }
            }.getOrDefault(emptyList())
        }

        // otpauth://totp/Issuer:account?secret=XXX&issuer=Issuer&algorithm=SHA1&digits=6&period=30
        private fun fromUri(uri: Uri): OtpAuth? {
            // Only otpauth URIs whose host is totp, in any letter case, pass; a missing secret
            // parameter also rejects the URI.
            if (uri.scheme != "otpauth" || !uri.host.equals("totp", ignoreCase = true)) return null
            val secret = uri.getQueryParameter("secret") ?: return null
            // 标签为 "发行方:账号" 或只有账号；issuer 参数优先
            val label = uri.path.orEmpty().removePrefix("/")
            // For the label Example:alice, labelIssuer is Example and account is alice. For alice
            // alone, labelIssuer takes the empty default and account is still alice, because
            // substringAfter returns the whole string when there is no colon.
            val labelIssuer = label.substringBefore(':', "").trim()
            val account = label.substringAfter(':').trim()
            val issuer = uri.getQueryParameter("issuer") ?: labelIssuer
            // An absent or unknown algorithm name, such as MD5, falls back to 1; lowercase sha256
            // still maps to 2 because it is uppercased first.
            val algorithm = when (uri.getQueryParameter("algorithm")?.uppercase()) {
                "SHA256" -> 2
                "SHA512" -> 3
                else -> 1
            }
            // Padding is stripped and letters are uppercased, so JBSWY3DP== becomes JBSWY3DP;
            // digits or period values that are missing or not numeric fall back to 6 and 30.
            return OtpAuth(
                secret.trimEnd('=').uppercase(),
                issuer,
                account,
                algorithm,
                uri.getQueryParameter("digits")?.toIntOrNull() ?: 6,
                uri.getQueryParameter("period")?.toIntOrNull() ?: 30
            )
        }

        // 迁移数据没有周期，固定 30 秒；name 同样可能带 "发行方:" 前缀
        private fun fromParameters(params: OtpParameters): OtpAuth {
            val algorithm = when (params.algorithm) {
                MigrationPayload.Algorithm.ALGORITHM_SHA256 -> 2
                MigrationPayload.Algorithm.ALGORITHM_SHA512 -> 3
                else -> 1
            }
            // Every digit count other than eight, including an unspecified one, becomes 6.
            val digits = if (params.digits == MigrationPayload.DigitCount.DIGIT_COUNT_EIGHT) 8 else 6
            // An empty issuer field falls back to the part of name before the colon, or stays
            // empty when name has none.
            val issuer = params.issuer.ifEmpty { params.name.substringBefore(':', "").trim() }
            // The raw secret bytes go through OtpAuthTool.encodeBase32 to become the text secret
            // that Account stores.
            return OtpAuth(
                OtpAuthTool.encodeBase32(params.secret.toByteArray()),
                issuer,
                params.name.substringAfter(':').trim(),
                algorithm,
                digits,
                30
            )
        }
    }
}
