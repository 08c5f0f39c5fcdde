package com.lemon.author.http.response

/**
 * oppo 广告激活上报响应
 */
class BaseOppoResp
