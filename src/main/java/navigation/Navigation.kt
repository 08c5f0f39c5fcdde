/*
 * Builds an explicit Intent for an activity class and lets the caller fill it in. It then either
 * launches the Intent through a result launcher or starts it directly. The Fragment form goes
 * through requireContext, so it throws when the fragment is not attached.
 */
package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

/**
 * 打开页面：block 可给 Intent 加参数；传了 launcher 时通过它启动（等待返回结果）
 */
fun Context.launchActivity(
    cls: Class<out Activity>,
    launcher: ActivityResultLauncher<Intent>? = null,
    block: (Intent) -> Unit = {}
) {
    // block runs before either launch path, so extras are present in both.
    val intent = Intent(this, cls).also(block)
    if (launcher != null) {
        launcher.launch(intent)
    } else {
        startActivity(intent)
    }
}

/**
 * 在 Fragment 中打开页面，同上
 */
fun Fragment.launchActivity(
    cls: Class<out Activity>,
    launcher: ActivityResultLauncher<Intent>? = null,
    block: (Intent) -> Unit = {}
) = requireContext().launchActivity(cls, launcher, block)
