/*
 * One shared instance writes debug-level messages to Logcat under the tag Logger.
 */
package log

import android.util.Log

/**
 * 输出到 Logcat
 */
class Logger private constructor() {

    fun print(msg: String) {
        Log.d(TAG, msg)
    }

    companion object {
        private const val TAG = "Logger"

        private val instance = Logger()

        @JvmStatic
        fun getInstance(): Logger = instance
    }
}
