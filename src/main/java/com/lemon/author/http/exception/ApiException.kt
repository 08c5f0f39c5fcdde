/*
 * IOException carrying an API error's URL, code, message and request and response bodies; message
 * and tip both return msg.
 */
package com.lemon.author.http.exception

import java.io.IOException

class ApiException(
    private val url: String,
    val code: String,
    private val msg: String,
    private val requestBody: String,
    private val respBody: String
) : IOException() {
    override val message: String
        get() = msg

    /**
     * 友好提示给用户
     */
    val tip: String
        get() = msg
}
