/*
 * Formats a Double with exactly two decimal places through one shared formatter.
 */
package com.lemon.author.ext

import java.text.DecimalFormat

/**
 * The pattern keeps at least one integer digit, so 0.5 becomes "0.50".
 */
private val decimalFormat = DecimalFormat("0.00")

fun Double.formatTwoDecimals(): String = decimalFormat.format(this)
