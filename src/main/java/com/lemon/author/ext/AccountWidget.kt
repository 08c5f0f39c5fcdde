/*
 * Builds the RemoteViews for home-screen widgets that show one-time codes, in a three-slot layout
 * or a single-account layout, and pushes them to the widget host. Each builder attaches a tap
 * intent that opens the search activity tagged with the widget id. It then switches between an
 * empty placeholder and the content area, and fills texts, time color and bitmaps from Account.
 * The update functions only build and call partiallyUpdateAppWidget, which merges into the current
 * views, so any view a build does not set keeps its previous value.
 */
package com.lemon.author.ext

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.RemoteViews
import com.lemon.author.R
import com.lemon.author.activity.SearchAccountActivity
import com.lemon.author.http.response.Account


/**
 * 更新三个widget
 */
fun Context.updateMoreWidget(appWidgetId: Int, vararg account: Account) {
    val views = buildMoreWidget(appWidgetId, *account)
    this.appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views)
}


fun Context.buildMoreWidget(appWidgetId: Int, vararg accounts: Account): RemoteViews {
    // The widget id serves as the request code so each widget gets its own PendingIntent;
    // FLAG_UPDATE_CURRENT refreshes the extra on an existing one.
    val pendingIntent: PendingIntent = Intent(this, SearchAccountActivity::class.java)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        .let { PendingIntent.getActivity(this,appWidgetId, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE) }
    // Index i of every id array and every data array below refers to slot i, so all of them must
    // keep the same order and a length of three.
    val layoutIds = intArrayOf(R.id.widget_layout_1, R.id.widget_layout_2, R.id.widget_layout_3)
    val iconIds = intArrayOf(R.id.widget_iv_icon_1, R.id.widget_iv_icon_2, R.id.widget_iv_icon_3)
    val codeIds = intArrayOf(R.id.widget_tv_code_1, R.id.widget_tv_code_2, R.id.widget_tv_code_3)
    val serviceIds = intArrayOf(
        R.id.widget_tv_service_1,
        R.id.widget_tv_service_2,
        R.id.widget_tv_service_3
    )
    val accountIds = intArrayOf(
        R.id.widget_tv_account_1,
        R.id.widget_tv_account_2,
        R.id.widget_tv_account_3
    )
    val ringIds = intArrayOf(R.id.widget_iv_ring_1, R.id.widget_iv_ring_2, R.id.widget_iv_ring_3)
    val timeIds = intArrayOf(R.id.widget_tv_time_1, R.id.widget_tv_time_2, R.id.widget_tv_time_3)

    // Only the first three accounts are read and any others are ignored; a missing slot yields
    // null here, or an empty string for the time.
    val icon = arrayOf(
        accounts.getOrNull(0)?.loadIcon(),
        accounts.getOrNull(1)?.loadIcon(),
        accounts.getOrNull(2)?.loadIcon()
    )
    val code = arrayOf(
        accounts.getOrNull(0)?.otpCode,
        accounts.getOrNull(1)?.otpCode,
        accounts.getOrNull(2)?.otpCode
    )
    val service = arrayOf(
        accounts.getOrNull(0)?.service,
        accounts.getOrNull(1)?.service,
        accounts.getOrNull(2)?.service
    )
    val account = arrayOf(
        accounts.getOrNull(0)?.account,
        accounts.getOrNull(1)?.account,
        accounts.getOrNull(2)?.account
    )
    val time = arrayOf(
        accounts.getOrNull(0)?.formatRemainingTime ?: "",
        accounts.getOrNull(1)?.formatRemainingTime ?: "",
        accounts.getOrNull(2)?.formatRemainingTime ?: ""
    )

    val layoutVisibility = booleanArrayOf(
        accounts.getOrNull(0) != null,
        accounts.getOrNull(1) != null,
        accounts.getOrNull(2) != null
    )

    val ringIcon = arrayOf(
        accounts.getOrNull(0)?.buildIcon(),
        accounts.getOrNull(1)?.buildIcon(),
        accounts.getOrNull(2)?.buildIcon()
    )

    val view = RemoteViews(this.packageName, R.layout.widget_more).apply {
        setOnClickPendingIntent(R.id.widget_root, pendingIntent)
    }

    // The empty case returns before the loop, so slot views keep whatever an earlier update put
    // there, hidden under the content area.
    if (accounts.isEmpty()){
        view.setViewVisibility(R.id.widget_iv_empty, VISIBLE)
        view.setViewVisibility(R.id.widget_content, INVISIBLE)
        return view
    }

    view.setViewVisibility(R.id.widget_content, VISIBLE)
    view.setViewVisibility(R.id.widget_iv_empty, INVISIBLE)

    // Missing slots still get their texts set to null or empty, which clears old values, but their
    // bitmaps are left as they were because the null checks below skip them.
    for (i in 0..2) {
        val isLow = accounts.getOrNull(i)?.isCountdownLow ?: false
        val timeTextColor = if (isLow) {
            this.getColor(R.color.white)
        } else {
            this.getColor(R.color.white)
        }

        view.setTextViewText(timeIds[i], time[i])
        // 6位或8位验证码中间插入空格，其他长度显示为空
        val codeText = code[i]?.let {
            when (it.length) {
                6 -> "${it.subSequence(0, 3)} ${it.subSequence(3, it.length)}"
                8 -> "${it.subSequence(0, 4)} ${it.subSequence(4, it.length)}"
                else -> ""
            }
        }
        view.setTextViewText(codeIds[i], codeText)
        view.setTextViewText(serviceIds[i], service[i])
        view.setTextViewText(accountIds[i], account[i])
        view.setTextColor(timeIds[i], timeTextColor)
        // INVISIBLE rather than GONE keeps an empty slot's space, so with two accounts the third
        // slot stays blank in place.
        view.setViewVisibility(
            layoutIds[i],
            if (layoutVisibility[i]) VISIBLE else INVISIBLE
        )
        icon[i]?.let { view.setImageViewBitmap(iconIds[i], it) }
        ringIcon[i]?.let { view.setImageViewBitmap(ringIds[i], it) }
    }
    return view
}

/**
 * 更新单个
 */
fun Context.updateSingleWidget(appWidgetId: Int, account: Account?) {
    val view = buildSingleWidget(appWidgetId, account)
    this.appWidgetManager.partiallyUpdateAppWidget(appWidgetId, view)
}

/**
 * Same tap intent as the three-slot builder, but a null account selects the empty state instead of
 * an empty array.
 */
fun Context.buildSingleWidget(appWidgetId: Int, account: Account?): RemoteViews {
    val pendingIntent: PendingIntent = Intent(this, SearchAccountActivity::class.java)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        .let { PendingIntent.getActivity(this,appWidgetId, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE) }
    val view = RemoteViews(this.packageName, R.layout.widget_single).apply {
        setOnClickPendingIntent(R.id.widget_root, pendingIntent)
    }

    // Only visibility changes here; the content views keep their last values under the
    // placeholder.
    if (account == null){
        view.setViewVisibility(R.id.widget_iv_empty, VISIBLE)
        view.setViewVisibility(R.id.widget_content, INVISIBLE)
    }else{
        view.setViewVisibility(R.id.widget_iv_empty, INVISIBLE)
        view.setViewVisibility(R.id.widget_content, VISIBLE)

        val isLow = account.isCountdownLow
        val timeTextColor = if (isLow) {
            this.getColor(R.color.white)
        } else {
            this.getColor(R.color.white)
        }

        // Unlike the three-slot layout, this shows the raw remainingSeconds number, so 7 seconds
        // displays as "7".
        view.setTextViewText(R.id.widget_tv_time, account.remainingSeconds.toString())
        // 6位或8位验证码中间插入空格，其他长度显示为空
        val code = account.otpCode
        view.setTextViewText(
            R.id.widget_code,
            when (code.length) {
                6 -> "${code.subSequence(0, 3)} ${code.subSequence(3, code.length)}"
                8 -> "${code.subSequence(0, 4)} ${code.subSequence(4, code.length)}"
                else -> ""
            }
        )
        // The account name goes into widget_tv_email.
        view.setTextViewText(R.id.widget_tv_service, account.service)
        view.setTextViewText(R.id.widget_tv_email, account.account)
        view.setTextColor(R.id.widget_tv_time, timeTextColor)
        view.setImageViewBitmap(R.id.widget_iv, account.loadIcon())
        view.setImageViewBitmap(R.id.widget_iv_ring, account.buildIcon())
    }
    return view
}
