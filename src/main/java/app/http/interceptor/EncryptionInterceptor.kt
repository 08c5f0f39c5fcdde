/*
 * Encrypts requests to a fixed set of secret API paths and decrypts their responses, while every
 * other request passes through untouched. A fresh random AES key and IV are made per request. They
 * are RSA-encrypted into the X-EncryptionKey header, then used to encrypt the body and to decrypt
 * the Base64 response, so one key pair serves both directions of a call.
 */
package app.http.interceptor

import author.http.readRequestBody
import author.http.readResponseBody
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.EncryptUtils
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.security.SecureRandom
import kotlin.random.asKotlinRandom

/**
 * 接口加密拦截器
 */
class EncryptionInterceptor(publicKey: String? = null) : Interceptor {
    companion object {
        private const val ALPHABET = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
        
        // 去掉换行与空白，后续会统一解码为字节数组
        private val PUBLIC_KEY = """
            MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAoveIM3OHKb3/zA818GZ6usneacbxPhJenNSwAjCQMSO2Yi3E6pEEDkwPlSWY+/UgUctzBVdCyz6mx/r4Omvx7CtVG2or8fyMcsZEIzCmkY7dvXw9X5suoq6W/M74STyaqe21OsoB+DvlQciqhBlxgRN0LsH3EdxPWKjRFNPt9ubfxBufEAT7Qu6shTthXgFMoyiKFoT4hxDNEOFZSLv1qXjq6lc8kMDXisE3vSkW4rC1151RidmqSpSuDmKqBoIdyI6t7JYFJK4DjhibIIiW38PIlv4u3jjlZq4e8dfwYbiiUOs6eZSZvLl9n6W66iWjiYR5mPAEsceyFFJwMsxnhwIDAQAB
        """.replace(Regex("\\s"), "")

        /**
         * Matched with contains on the full URL string, so any URL that merely contains one of
         * these paths also matches.
         */
        private val secretApiPaths = arrayOf(
            "/auth/api/v1/secret/save",
            "/auth/api/v1/secret/list"
        )

        // 用于生成 AES 密钥与 IV 的安全随机源
        private val secureRandom = SecureRandom().asKotlinRandom()
    }

    /**
     * Base64 解码后的公钥字节(未指定公钥时用内置公钥)
     */
    private val publicKeyBytes = EncodeUtils.base64Decode(publicKey ?: PUBLIC_KEY)

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        val url = originalRequest.url.toString()

        // 1. 匹配路径
        val matchedPath = secretApiPaths.firstOrNull { url.contains(it) }
            ?: return chain.proceed(originalRequest)

        // 2. 生成密钥
        val aesKey = randomString(32)
        // Each alphabet character is one UTF-8 byte, so the 32-character key gives a 32-byte AES
        // key and the 16-character IV matches the 16-byte AES block.
        val aesIv = randomString(16)

        // 3. RSA 加密
        val requestKeyIvJson = """{"key":"%s","iv":"%s"}""".format(aesKey, aesIv)
        // Only the RSA ciphertext of this JSON leaves the device, Base64-encoded in the header.
        val encryptedKey = EncryptUtils.encryptRSA(
            requestKeyIvJson.toByteArray(Charsets.UTF_8),
            publicKeyBytes,
            1024,
            "RSA/ECB/PKCS1Padding"
        )
        
        val encryptedKeyBase64 = EncodeUtils.base64Encode2String(encryptedKey)
        val newRequestBuilder = originalRequest.newBuilder().apply {
            header("X-EncryptionKey", encryptedKeyBase64)
        }

        // 4. 处理 Body
        val originalRequestBodyString = originalRequest.readRequestBody()
        // An empty body keeps the original method and body. Otherwise the request becomes a POST
        // carrying the Base64 ciphertext as application/json.
        if (originalRequestBodyString.isNotEmpty()) {
            // AES 加密并转 Base64
            val encryptedBody = EncodeUtils.base64Encode2String(
                EncryptUtils.encryptAES(
                    originalRequestBodyString.toByteArray(Charsets.UTF_8),
                    aesKey.toByteArray(Charsets.UTF_8),
                    "AES/CBC/PKCS5Padding",
                    aesIv.toByteArray(Charsets.UTF_8)
                )
            )
            
            newRequestBuilder.post(
                encryptedBody.toRequestBody("application/json".toMediaType())
            )
        }

        // 5. 发起请求
        val response = chain.proceed(newRequestBuilder.build())

        // 6. 解密响应
        val decryptBodyBytes = EncryptUtils.decryptBase64AES(
            response.readResponseBody().toByteArray(Charsets.UTF_8),
            aesKey.toByteArray(Charsets.UTF_8),
            "AES/CBC/PKCS5Padding",
            aesIv.toByteArray(Charsets.UTF_8)
        )

        // The response body is taken as Base64 AES ciphertext under the same key and IV. Its
        // plaintext replaces it with no media type, and status and headers are kept.
        return response.newBuilder().apply {
            body(String(decryptBodyBytes, Charsets.UTF_8).toResponseBody())
        }.build()
    }

    /**
     * 生成指定长度的随机字符串
     */
    fun randomString(length: Int): String {
        // Each character is drawn independently from the 62-character alphabet through the
        // SecureRandom-backed source.
        return (1..length)
            .map { ALPHABET.random(secureRandom) }
            .joinToString("")
    }
}
