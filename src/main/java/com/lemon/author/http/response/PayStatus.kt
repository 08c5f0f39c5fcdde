package com.lemon.author.http.response

/**
 * 支付状态:orderStatus 为 "SUCCESS" 表示已支付
 */
data class PayStatus(
    val orderStatus: String = "",
)
