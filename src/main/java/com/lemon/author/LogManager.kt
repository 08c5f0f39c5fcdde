/*
 * Keeps one append-only text log in the app cache directory, written by the crash handler in APP,
 * and lets it be read back, deleted or shared through the system chooser.
 */
package com.lemon.author

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.FileIOUtils
import java.io.File

object LogManager {
    const val LOG_FILE_NAME = "log.log"
    const val MAX_LOG_SIZE = 5 * 1024 * 1024 // 5MB

    /**
     * Lazy, so the path is resolved only on first use, after Utils.init has set the application.
     */
    val logFile: File by lazy {
        File(Utils.getApp().cacheDir, LOG_FILE_NAME)
    }

    /**
     * Synchronized so concurrent entries do not interleave, and runCatching drops any I/O failure
     * so logging from the crash handler cannot throw. Once the file reaches 5 MB (5242880 bytes),
     * it is recreated empty before the new entry is appended.
     */
    @Synchronized
    fun writeLog(log: String) {
        runCatching {
            val timestamp = TimeUtils.getNowString()
            val formattedLog = "$timestamp: \n $log \n\n"

            FileUtils.createOrExistsFile(logFile)
            if (logFile.length() >= MAX_LOG_SIZE) {
                FileUtils.createFileByDeleteOldFile(logFile)
            }
            FileIOUtils.writeFileFromString(logFile, formattedLog, true)
        }
    }

    fun shareLog(context: Context) {
        Intent(Intent.ACTION_SEND).apply {
            type = "application/octet-stream"
            putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(logFile))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }.let { intent ->
            val chooser = Intent.createChooser(intent, "Share Log File").apply {
                // NEW_TASK lets the chooser start from a non-Activity context such as the
                // application.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(chooser)
            } else {
                ToastUtils.showShort("share error")
            }
        }
    }

    /**
     * Returns an empty string when the file is missing or cannot be read.
     */
    fun readLog(): String = FileIOUtils.readFile2String(logFile).orEmpty()

    fun clearLog() {
        FileUtils.delete(logFile)
    }
}
