// Stand-in for Tencent Bugly's CrashReport (crash reporting service): initialises nothing and sends nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        // No crash reporting service here: crashes go to the app's own handler only.
    }
}
