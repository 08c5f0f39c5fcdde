package author.http

/** 接口环境:基础地址与超时(毫秒)。 */
sealed class ApiEnvironment {
    val connectTimeout = 10_000L
    val readTimeout = 10_000L
    val writeTimeout = 3_000L

    abstract val baseUrl: String
}
