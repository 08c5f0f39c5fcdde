/*
 * Catalogs the icon files under the assets "icon" folder for name lookups, and pre-renders
 * ring-shaped progress bitmaps into CacheDoubleUtils. loadIcons must run first. It fills icons,
 * which every lookup reads, and it starts background rendering. Until a key's render is stored,
 * getCachedProgressBitmap returns null for it.
 */
package com.lemon.author

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri

import com.blankj.utilcode.util.CacheDoubleUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ConvertUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object SystemIconManager {
    private val scope: CoroutineScope = MainScope()
    val icons = mutableListOf<SystemIcon>()
    /**
     * Canvas and paint are shared across renders; each call retargets the canvas and sets every
     * paint field it relies on before drawing.
     */
    private val canvas: Canvas by lazy { Canvas() }
    private val paint: Paint by lazy { Paint() }

    // Space-separated words must all appear, in order, anywhere in the icon name (case-insensitive)
    fun searchIcons(name: String): List<SystemIcon> = icons.filter {
        // Example: "arr up" becomes a case-insensitive .*arr.*up.* with each word quoted
        // literally, so it matches "ArrowUp"; an empty query matches every icon.
        val pattern = "(?i).*${name.split(" ").joinToString(".*") { word -> Regex.escape(word) }}.*"
        it.name.matches(Regex(pattern))
    }

    data class SystemIcon(
        val name: String,
        val uri: Uri
    )

    fun findIconNameForService(service: String): String? {
        /**
         * Takes the first substring hit in sorted order, so the alphabetically earliest name wins
         * when several contain service.
         */
        return icons.find { it.name.contains(service, ignoreCase = true) }?.name
    }

    fun findIconByName(iconName: String): SystemIcon? {
        return icons.find { it.name.equals(iconName, ignoreCase = true) }
    }

    fun findIconByService(service: String): SystemIcon? {
        return icons.find { it.name.contains(service, ignoreCase = true) }
    }

    // Draws a ring with an arc covering progress/30 of the full circle
    private fun renderProgressIcon(progress: Int, isClock: Boolean): Bitmap {
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE

        paint.strokeWidth = ConvertUtils.dp2px(4f).toFloat()

        val size = ConvertUtils.dp2px(28f)

        // Each ring is a 28dp square with a 4dp stroke, inset by half the stroke so the stroke
        // stays inside the bitmap.
        val left = paint.strokeWidth / 2
        val top = paint.strokeWidth / 2
        val right = size - paint.strokeWidth / 2
        val bottom = size - paint.strokeWidth / 2

        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bitmap)
        val backgroundColor = Utils.getApp().getColor(R.color.textColor4)
        paint.color = backgroundColor

        canvas.drawOval(left, top, right, bottom, paint)

        val totalTime = 100f
        // The totalTime factors cancel, leaving progress / 30: 15 gives 0.5, a 180° sweep, and 30
        // gives a full circle.
        val fraction = progress.toFloat() / 30 * totalTime / totalTime

        val sweepAngle = 360 * fraction

        val color = when (isClock) {
            true -> Utils.getApp().getColor(R.color.alarmColor)
            false -> Utils.getApp().getColor(R.color.mainColor)
        }
        paint.color = color
        paint.strokeCap = Paint.Cap.ROUND

        // Starts at 90°, the bottom of the ring, and sweeps clockwise over the background circle.
        canvas.drawArc(left, top, right, bottom, 90f, sweepAngle, false, paint)

        return bitmap
    }

    fun loadIcons(context: Context) {
        val iconList = context.assets?.list("icon")
        iconList?.forEach {
            // replace removes ".svg" and ".png" wherever they appear in the file name, not only as
            // a suffix.
            val iconName = it.replace(".svg", "").replace(".png", "").trim()
            val iconUri = Uri.parse("file:///android_asset/icon/$it")
            // Appends without clearing, so calling loadIcons again duplicates every entry.
            icons += SystemIcon(iconName, iconUri)
        }

        if (icons.size > 1) {
            icons.sortWith(IconNameComparator)
        }

        // Pre-render the progress ring bitmaps into the cache
        scope.launch {
            // Renders 60 bitmaps on the IO dispatcher, keyed progress:1..30 and
            // alarmProgress:1..30.
            withContext(Dispatchers.IO) {
                for (i in 1..30) {
                    val keyProgress = "progress:$i"
                    val keyAlarmProgress = "alarmProgress:$i"
                    CacheDoubleUtils.getInstance().put(keyProgress, renderProgressIcon(i, false))
                    CacheDoubleUtils.getInstance().put(keyAlarmProgress, renderProgressIcon(i, true))
                }
            }
        }
    }

    fun getCachedProgressBitmap(progress: Int, isClock: Boolean): Bitmap? {
        val key =
            if (isClock) "alarmProgress:$progress" else "progress:$progress"
        // Null for progress outside 1..30, before that key's render is stored, or if the cache
        // read throws.
        return runCatching { CacheDoubleUtils.getInstance().getBitmap(key) }.getOrNull()
    }

    object IconNameComparator : Comparator<SystemIcon> {
        override fun compare(o1: SystemIcon, o2: SystemIcon): Int {
            // Case-sensitive String order, so names starting with an uppercase letter sort before
            // those starting with a lowercase one.
            return compareValues(o1.name, o2.name)
        }
    }
}
