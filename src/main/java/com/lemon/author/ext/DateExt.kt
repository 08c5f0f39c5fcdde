/*
 * Formats a Date as year/month/day text with a 24-hour hour:minute time.
 */
package com.lemon.author.ext

import com.blankj.utilcode.util.TimeUtils
import java.util.Date

fun Date.formatDate(): String {
    return TimeUtils.getSafeDateFormat("yyyy/MM/dd, HH:mm").format(this)
}
