/*
 * Converts OTP secrets between raw bytes and unpadded Base32, and converts OtpParameters lists to
 * and from otpauth-migration URLs whose data value is a URL-encoded Base64 string of a serialized
 * MigrationPayload. parseMigrationUrl and buildMigrationUrl run the same three steps in opposite
 * order.
 */
package app.support

import android.util.Base64

import org.apache.commons.codec.binary.Base32

import java.net.URLDecoder
import java.net.URLEncoder

import otp.MigrationPayloadOuterClass.MigrationPayload
import otp.MigrationPayloadOuterClass.MigrationPayload.OtpParameters

object OtpAuthTool {

    private val base32Codec = Base32()

    /**
     * 将 Base32 字符串解码为 ByteArray
     */
    fun decodeBase32(base32Str: String): ByteArray {
        return base32Codec.decode(base32Str)
    }

    /**
     * 将 ByteArray 编码为 Base32 字符串
     */
    fun encodeBase32(secretBytes: ByteArray): String {
        // Trailing padding is stripped. For example, one input byte encodes to two characters plus
        // six '=', and only the two characters are returned.
        val encoded = base32Codec.encodeToString(secretBytes)
        // 去除末尾的填充符 '='
        return encoded.trimEnd('=')
    }

    /**
     * 解析来自 Google Authenticator 的 otpauth-migration URL，
     * 并将 OtpParameters 列表返回。
     */
    fun parseMigrationUrl(url: String): List<OtpParameters> {
        val expectedPrefix = "otpauth-migration://offline?data="
        // A URL without this exact prefix makes require throw IllegalArgumentException with the
        // message below.
        require(url.startsWith(expectedPrefix)) {
            "不是合法 otpauth-migration URL"
        }

        val encodedString = url.substringAfter(expectedPrefix)
        // Percent-decoding must run before Base64 decoding, because Base64 symbols such as '+',
        // '/' and '=' arrive escaped in the query value.
        val decodedString = URLDecoder.decode(encodedString, "UTF-8")
        val protobufBinary = Base64.decode(decodedString, Base64.DEFAULT)
        val migrationPayload = MigrationPayload.parseFrom(protobufBinary)

        return migrationPayload.otpParametersList
    }

    /**
     * 将 OtpParameters 列表重新构建为 otpauth-migration URL
     */
    fun buildMigrationUrl(accounts: List<OtpParameters>): String {
        // 构造 MigrationPayload protobuf
        val payload = MigrationPayload.newBuilder()
            .addAllOtpParameters(accounts)
            .build()

        val protobufBytes = payload.toByteArray()
        // NO_WRAP keeps line breaks out of the URL. URLEncoder then escapes the Base64 symbols,
        // which is the inverse of the decode order in parseMigrationUrl.
        val base64Str = Base64.encodeToString(protobufBytes, Base64.NO_WRAP)
        val encodedData = URLEncoder.encode(base64Str, "UTF-8")
        return "otpauth-migration://offline?data=$encodedData"
    }
}
