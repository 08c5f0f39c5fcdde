/*
 * Forwards the system's widget lifecycle callbacks to the app view model. Updates register the ids
 * and then redraw, each deleted id is removed, and restored widgets have their old ids remapped to
 * the new ones.
 */
package com.lemon.author.receiver

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import com.lemon.author.ext.appViewModel

/**
 * 单账号 widget（widget_single）
 */
open class WidgetSingleProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // 新放置的 widget 先登记空列表，再重绘
        appViewModel().registerWidgetIds()
        // Only the ids in this broadcast are redrawn.
        appViewModel().updateWidgets(*appWidgetIds)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for (widgetId in appWidgetIds) {
            // Each deleted id is removed on its own, and an empty array does nothing.
            appViewModel().removeWidget(widgetId)
        }
    }

    /**
     * Old and new ids are paired by index: the i-th old id maps to the i-th new id.
     */
    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        // 备份恢复后 widget 换了 id，账号随之挂到新 id 上
        oldWidgetIds.forEachIndexed { i, oldId ->
            appViewModel().moveWidget(oldId, newWidgetIds[i])
        }
    }
}
