package com.lemon.author.http.response

/**
 * vivo 广告行为上报响应
 */
class BaseVivoResp
