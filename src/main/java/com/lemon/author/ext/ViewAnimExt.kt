/*
 * Fades a view's alpha from one value to another over a given duration.
 */
package com.lemon.author.ext

import android.view.View
import android.view.animation.AlphaAnimation

// region 动画
fun View.fadeView(from: Float, to: Float, duration: Long) {
    // Without fillAfter, the view returns to its own alpha once the animation ends.
    val alphaAnim = AlphaAnimation(from, to)
    alphaAnim.duration = duration
    this.startAnimation(alphaAnim)
}
// endregion
