package com.lemon.author

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Each test starts APP again in the same process, and each start renders the countdown rings on a background
 * thread with SystemIconManager's one canvas, which a device's single start never shares. A test ends only when
 * that rendering has, so the next start does not draw on the canvas at the same time.
 */
class AppStartSettled : RunListener() {
    override fun testFinished(description: Description) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().values.any { stack ->
                stack.any { it.className.startsWith(SystemIconManager::class.java.name) } }) {
            Thread.sleep(10)
        }
    }
}
