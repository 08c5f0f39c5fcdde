package com.lemon.author.http.response

/**
 * 订阅商品。subscribeType: WEEK / MONTH / YEAR / LIFE_TIME;days 为订阅天数。
 */
data class Product(
    val productId: String = "",
    val productName: String = "",
    val price: Double = 0.0,
    val originalPrice: Double? = null,
    val days: Int = 0,
    val subscribeType: String = "",
    val label: String? = null,
)
