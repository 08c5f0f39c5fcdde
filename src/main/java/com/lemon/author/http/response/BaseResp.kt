/*
 * Wraps each API reply with its status, error fields and server time. The companion keeps one
 * process-wide clock offset, so any code can read a server-corrected time.
 */
package com.lemon.author.http.response

/**
 * 接口统一响应。ret 为 "1" 表示成功;serverTime 为服务端时间(毫秒)。
 */
data class BaseResp<T>(
    val ret: String?,
    val errCode: String?,
    val errMsg: String?,
    val serverTime: Long,
    val data: T,
) {
    companion object {
        // 本地时间减服务端时间(毫秒)
        private var offset = 0L

        /**
         * Example: a local clock 5000 ms ahead of the server gives an offset of 5000, so time
         * returns currentTimeMillis minus 5000.
         */
        fun setOffsetTime(offsetTime: Long) {
            offset = offsetTime
        }

        /** 按服务端时间校正后的当前时间(毫秒) */
        val time: Long
            get() = System.currentTimeMillis() - offset
    }
}
