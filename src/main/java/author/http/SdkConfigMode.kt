/*
 * Picks the API environment on every read, preferring Development when its URL is set.
 */
package author.http

/** 接口配置:设置了开发环境地址时用开发环境,否则用正式环境。 */
object SdkConfigMode {
    val DEFAULT: ApiEnvironment
        get() = if (Development.baseUrl.isNotEmpty()) Development else Production
}
