package com.lemon.author

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.os.Looper
import backend.AuthBackend
import com.lemon.author.activity.SearchAccountActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The backend replacement for the tests, started once and named to the app by its settings before APP starts. */
object TestBackend {
    val server: AuthBackend by lazy {
        AuthBackend.start().also {
            System.setProperty("author.api.baseUrl", it.baseUrl())
            System.setProperty("author.api.publicKey", it.publicKey())
        }
    }
}

/** Runs the main looper until [done] holds: network calls answer on other threads and call back on the main one. */
fun waitUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** A widget the launcher has just placed for [provider], whose appwidget-provider info names [layout]. */
fun placeWidget(provider: Class<out AppWidgetProvider>, layout: Int): Int {
    val app = RuntimeEnvironment.getApplication()
    val widgets = shadowOf(AppWidgetManager.getInstance(app))
    val info = AppWidgetProviderInfo().apply {
        this.provider = ComponentName(app, provider)
        initialLayout = layout
        configure = ComponentName(app, SearchAccountActivity::class.java)
    }
    widgets.addInstalledProvider(info)
    val id = widgets.createWidget(provider, layout)
    widgets.bindAppWidgetId(id, info.provider)
    return id
}
