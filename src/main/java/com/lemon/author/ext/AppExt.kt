package com.lemon.author.ext

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.lemon.author.R
import com.lemon.author.glide.AssetSvgLoader
import com.lemon.author.glide.ImageLoadListener
import com.lemon.author.vm.AppViewModel

/**
 * 全局唯一的 AppViewModel（在 APP.onCreate 中创建）
 */
fun Any.appViewModel(): AppViewModel = AppViewModel.INSTANCE

/**
 * 生物识别锁屏进行中：BiometricHelper 弹出验证时置 true，验证成功后置 false；BaseActivity 观察它显示模糊遮罩
 */
val lockingState = MutableLiveData(false)

fun currentTimeMillis(): Long = System.currentTimeMillis()

/**
 * 列表是原地修改的，重新设置同一个值来通知观察者；postValue 在非主线程也可调用
 */
fun <T> notifyAccountsChanged(liveData: MutableLiveData<T>) {
    liveData.postValue(liveData.value)
}

val Context.appWidgetManager: AppWidgetManager
    get() = AppWidgetManager.getInstance(this)

fun Context.widgetInfo(appWidgetId: Int): AppWidgetProviderInfo? =
    appWidgetManager.getAppWidgetInfo(appWidgetId)

/**
 * 小部件配置页从 Intent 中取 appWidgetId，没有时为 INVALID_APPWIDGET_ID
 */
fun Activity.readAppWidgetId(): Int =
    intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)

/**
 * android_asset 下的 svg 交给 AssetSvgLoader，其余按普通 Uri 加载；
 * ImageLoadListener 把加载结果存入缓存，小部件通过 Account.loadIcon() 读取
 */
fun ImageView.loadImageUri(uri: Uri?) {
    val svgModel = uri?.let { AssetSvgLoader.UriModel(it) }
    val model: Any? = if (svgModel != null && AssetSvgLoader().handles(svgModel)) svgModel else uri
    Glide.with(this)
        .load(model)
        .placeholder(R.drawable.icon_default_system_icon) // shown while loading and, with no error drawable, when the load fails
        .listener(ImageLoadListener())
        .into(this)
}

/**
 * 收起时只显示前两行，末尾省略
 */
fun TextView.setClamped(clamped: Boolean) {
    maxLines = if (clamped) 2 else Int.MAX_VALUE
    ellipsize = if (clamped) TextUtils.TruncateAt.END else null
}
