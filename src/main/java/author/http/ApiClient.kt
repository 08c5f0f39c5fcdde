/*
 * Builds the Retrofit AuthService for a given ApiEnvironment. It first assembles an OkHttp client
 * from five application interceptors, adds a body-level logger in debug builds, and applies the
 * environment's timeouts. It then adds a Gson converter that maps Uri fields. The service is
 * stored in the shared authService property, which callers may read only after initialize or
 * buildService has run, because it is lateinit and throws if read earlier. initialize is
 * synchronized; buildService itself is not.
 */
package author.http

import android.net.Uri
import app.account.server.AuthService
import app.http.interceptor.ApiErrorInterceptor
import app.http.interceptor.CommonHeaderInterceptor
import app.http.interceptor.EncryptionInterceptor
import app.http.interceptor.PassThroughInterceptor
import app.http.interceptor.ResponseCleanupInterceptor
import com.blankj.utilcode.util.AppUtils
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import log.Logger
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.apache.http.conn.ssl.AllowAllHostnameVerifier
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit 客户端:按环境构建 authService。 */
object ApiClient {

    /**
     * Volatile so that a service replaced by a later initialize call is visible to other threads.
     */
    @Volatile
    lateinit var authService: AuthService

    // 日志按 3500 字符分段打印
    private fun logChunked(message: String) {
        // An 8000-character body prints as three pieces: 3500, 3500 and 1000 characters.
        message.chunked(3500).forEach {
            Logger.getInstance().print(it)
        }
    }

    @Synchronized
    fun initialize(env: ApiEnvironment) {
        buildService(env)
    }

    fun createTrustManager(): X509TrustManager = TrustAllManager()

    fun createSslSocketFactory(): SSLSocketFactory = SSLContext.getInstance("SSL").apply {
        init(null, arrayOf<TrustManager>(createTrustManager()), SecureRandom())
    }.socketFactory

    fun buildService(env: ApiEnvironment) {
        // Interceptors run in the order they are added, so ApiErrorInterceptor sees the request
        // first and the response last. The debug logger, added after them, sees the request only
        // after all five have handled it.
        val httpBuilder = OkHttpClient.Builder()
            .addInterceptor(ApiErrorInterceptor())
            .addInterceptor(CommonHeaderInterceptor())
            .addInterceptor(EncryptionInterceptor(env.publicKey))
            .addInterceptor(PassThroughInterceptor())
            .addInterceptor(ResponseCleanupInterceptor())

        if (AppUtils.isAppDebug()) {
            val logging = HttpLoggingInterceptor { message -> logChunked(message) }
            logging.setLevel(HttpLoggingInterceptor.Level.BODY)
            httpBuilder.addInterceptor(logging)
        }

        // Both values are in milliseconds and are 10,000 for every environment, since
        // ApiEnvironment does not let subtypes override them.
        httpBuilder
            .connectTimeout(env.connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(env.readTimeout, TimeUnit.MILLISECONDS)

        // 开发环境允许自签名证书 + 不验证主机名
        val okHttpClient = if (env == Development) {
            httpBuilder
                .hostnameVerifier(AllowAllHostnameVerifier())
                .sslSocketFactory(createSslSocketFactory(), createTrustManager())
                .build()
        } else {
            // Other environments keep OkHttp's default TLS settings.
            httpBuilder.build()
        }

        // registerTypeHierarchyAdapter is used rather than registerTypeAdapter so that the
        // concrete Uri subclasses returned by Uri.parse also go through UriTypeAdapter.
        val gson = GsonBuilder()
            .registerTypeHierarchyAdapter(Uri::class.java, UriTypeAdapter())
            .create()
        // Retrofit rejects a base URL whose path does not end in '/', so env.baseUrl must keep its
        // trailing slash.
        authService = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(env.baseUrl)
            .client(okHttpClient)
            .build()
            .create(AuthService::class.java)
    }

    /** 接受所有服务端证书(开发环境用)。 */
    class TrustAllManager : X509TrustManager {
        override fun checkClientTrusted(certs: Array<X509Certificate?>?, authType: String?) {}
        override fun checkServerTrusted(certs: Array<X509Certificate?>?, authType: String?) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }

    /** Gson Uri 转换:uri 转 string(发送)/ string 转 uri(接收)。 */
    class UriTypeAdapter : TypeAdapter<Uri>() {
        /**
         * A null Uri is written as JSON null.
         */
        override fun write(out: JsonWriter, src: Uri?) {
            out.value(src?.toString())
        }

        /**
         * nextString throws on a JSON null token, and an empty string reads back as null rather
         * than as an empty Uri.
         */
        override fun read(reader: JsonReader): Uri? {
            val str = reader.nextString()
            return if (str.isNotEmpty()) Uri.parse(str) else null
        }
    }
}
