package com.lemon.author.http.response

/**
 * 用户信息。subscribeType 为 "LIFE_TIME" 时为永久会员;subscribeExpireTime 为到期时间(毫秒)。
 */
data class UserInfo(
    val userId: String? = null,
    val userName: String? = null,
    val userAvatar: String? = null,
    val subscribeType: String? = null,
    val subscribeProductName: String? = null,
    val subscribeExpireTime: Long? = null,
)
