/*
 * Describes each server target as a sealed subtype; ApiClient reads baseUrl, publicKey and the
 * shared timeouts from it.
 */
package author.http

/** 接口环境:基础地址与超时(毫秒)。 */
sealed class ApiEnvironment {
    val connectTimeout = 10_000L
    val readTimeout = 10_000L
    val writeTimeout = 3_000L

    abstract val baseUrl: String

    /** 加密公钥(Base64 X.509),null 时用 EncryptionInterceptor 内置公钥 */
    open val publicKey: String? = null
}

/** 正式环境(地址为占位) */
object Production : ApiEnvironment() {
    override val baseUrl = "https://api.example/"
}

/** 开发环境:地址与加密公钥由系统属性 author.api.baseUrl / author.api.publicKey 指定 */
object Development : ApiEnvironment() {
    /**
     * This getter runs on every access, so a property set after startup takes effect at the next
     * buildService. If the property is unset, the URL is an empty string.
     */
    override val baseUrl: String
        get() = System.getProperty("author.api.baseUrl").orEmpty()
    override val publicKey: String?
        get() = System.getProperty("author.api.publicKey")
}
