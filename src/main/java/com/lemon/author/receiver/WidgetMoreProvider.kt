package com.lemon.author.receiver

/**
 * 多账号 widget（widget_more，最多 3 个账号）：更新、删除、恢复与单账号 widget 相同，
 * AppViewModel 按 widget 的 initialLayout 区分两种
 */
class WidgetMoreProvider : WidgetSingleProvider()
