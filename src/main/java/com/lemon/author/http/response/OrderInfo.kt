package com.lemon.author.http.response

/**
 * 下单结果:微信支付参数与订单号
 */
data class OrderInfo(
    val orderNo: String = "",
    val appId: String = "",
    val partnerId: String = "",
    val prepayId: String = "",
    val packageVal: String = "",
    val nonceStr: String = "",
    val timestamp: String = "",
    val sign: String = "",
)
