/*
 * Forwards named analytics events, optionally with string parameters, to Umeng's MobclickAgent
 * using the application context from Utils.
 */
package com.lemon.author

import com.blankj.utilcode.util.Utils
import com.umeng.analytics.MobclickAgent

object EventTracker {
    fun logEvent(event: String) {
        MobclickAgent.onEvent(Utils.getApp(), event)
    }

    fun logEventWithPairs(event: String, vararg params: Pair<String, String>) {
        val map = mutableMapOf<String, String>()
        params.forEach {
            // A repeated key keeps the value of its last pair.
            map[it.first] = it.second
        }
        logEventWithMap(event, map)
    }

    fun logEventWithMap(event: String, params: Map<String, String>) {
        MobclickAgent.onEvent(Utils.getApp(), event, params)
    }
}
