package com.lemon.author.http.response

/**
 * 商品列表(v2)
 */
data class ProductResp(
    val products: List<Product> = emptyList(),
)
