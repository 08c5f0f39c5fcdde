package com.lemon.author

import android.os.Looper
import backend.AuthBackend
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
