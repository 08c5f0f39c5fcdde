/*
 * Provides extensions that let interceptors read request and response bodies as UTF-8 text, and a
 * map builder that drops null form values.
 */
package author.http

import java.nio.charset.StandardCharsets
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

// ---------- 请求/响应体读取 ----------

fun Request.readRequestBody(): String {
    val buffer = Buffer()
    // With no body, the buffer stays empty and the result is an empty string.
    body?.writeTo(buffer)
    return buffer.readString(StandardCharsets.UTF_8)
}

fun Request.isMultipartFormData(): Boolean {
    return (body?.contentType()?.toString()?.contains("multipart/form-data", true) == true)
}

fun Response.readResponseBody(): String {
    // 读取完整响应体后复制缓冲区,不消费原始 body
    val source = body?.source()
    // Long.MAX_VALUE asks for the whole body to be buffered; reading a clone leaves the original
    // buffer intact for downstream readers.
    source?.request(Long.MAX_VALUE)
    return source?.buffer?.clone()?.readString(StandardCharsets.UTF_8) ?: ""
}

// ---------- 表单 nonNull 工厂 ----------

fun <T> nonNullMapOf(vararg pairs: Pair<String, T?>): Map<String, T> {
    val result = LinkedHashMap<String, T>()
    for ((key, value) in pairs) {
        // nonNullMapOf("a" to 1, "b" to null) yields {a=1}. A repeated key keeps its first
        // position but takes the last non-null value.
        if (value != null) {
            result[key] = value
        }
    }
    return result
}
