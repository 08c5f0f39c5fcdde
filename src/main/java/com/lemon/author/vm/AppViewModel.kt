/*
 * Keeps the app-wide account list and a map from home-screen widget ids to the accounts each
 * widget shows, and keeps memory, the database and the widget views in step. At construction it
 * loads accounts sorted by sortValue, groups those with a nonzero widgetId by widget, registers
 * every live widget id with an empty list, and starts two repeating coroutines: one notifies the
 * list every half second while the app is in the foreground, the other redraws all widgets every
 * second. Each mutating method edits the shared list and map in place, writes through
 * accountRepository, then calls notifyAccountsChanged. A single-layout widget holds one account
 * and a more-layout widget holds three.
 */
package com.lemon.author.vm

import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.lemon.author.APP
import com.lemon.author.R
import com.lemon.author.activity.BaseActivity
import com.lemon.author.ext.accountRepository
import com.lemon.author.ext.appViewModel
import com.lemon.author.ext.appWidgetManager
import com.lemon.author.ext.buildMoreWidget
import com.lemon.author.ext.buildSingleWidget
import com.lemon.author.ext.currentTimeMillis
import com.lemon.author.ext.notifyAccountsChanged
import com.lemon.author.ext.updateMoreWidget
import com.lemon.author.ext.updateSingleWidget
import com.lemon.author.ext.widgetInfo
import com.lemon.author.http.response.Account
import com.lemon.author.http.response.UserInfo
import com.lemon.author.receiver.WidgetMoreProvider
import com.lemon.author.receiver.WidgetSingleProvider
import com.umeng.commonsdk.UMConfigure
import session.UserSession
import java.util.Collections
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AppViewModel(app: Application) : AndroidViewModel(app) {

    companion object {
        /**
         * Assigned in init, so reading it before the first AppViewModel is built throws
         * UninitializedPropertyAccessException, and a later construction overwrites it.
         */
        lateinit var INSTANCE: AppViewModel
    }

    private val channel: String = "mainland"  // 渠道

    /**
     * Cancelled in onCleared, which stops both widget loops and any pending delayed Umeng init.
     */
    private val scope = MainScope()
    private var refreshListJob: Job? = null
    private var updateWidgetJob: Job? = null
    val app: APP
        get() = getApplication<APP>()
    /**
     * Keys are app widget ids and widgetId 0 means "no widget". After init the lists hold the same
     * Account objects as accountsLiveData, so a field change made through one is seen through the
     * other.
     */
    private val widgetAccounts = mutableMapOf<Int, MutableList<Account>>()

    /**
     * The list is mutated in place and then announced through notifyAccountsChanged rather than by
     * setting a new value.
     */
    val accountsLiveData = ChangeTrackingLiveData(mutableListOf<Account>())

    val loading = MutableLiveData(false)

    //一、账号加载
    val userInfo = MutableLiveData<UserInfo>()

    val lastSyncTime = MutableLiveData<Long>()

    init {
        INSTANCE = this
        preInitUmeng()
        userInfo.value = UserSession.getUserInfo()
        val list = accountRepository.queryAll()
        // Sorting by sortValue here sets the order that swapAccounts and addAccount rely on.
        if (list.size > 1) {
            list.sortBy { it.sortValue }
        }
        accountsLiveData.value = list
        //更新widgetAccounts
        for (account in list) {
            // Accounts with widgetId 0 are not on any widget and stay out of the map.
            if (account.widgetId != 0) {
                if (!widgetAccounts.contains(account.widgetId)) {
                    widgetAccounts[account.widgetId] = mutableListOf<Account>()
                }
                widgetAccounts[account.widgetId]?.add(account)
            }
        }
        // Runs after the grouping so widgets with no saved accounts still get an empty entry and
        // can be found by findEmptyWidgetId.
        registerWidgetIds()
        startUpdateWidgetJobs()
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            // The first onForeground comes at launch; this flag skips it so the certificate query
            // runs only on a real return from the background.
            var hasBackgrounded = false
            override fun onForeground(activity: Activity) {
                if (!hasBackgrounded) {
                    return
                }
                // Activities that are not a BaseActivity are ignored, as is the case where no user
                // is logged in.
                val baseActivity = activity as? BaseActivity<*> ?: return
                if (UserSession.isLoggedIn()) {
                    val vm = baseActivity.getViewModel(AccountViewModel::class.java)
                    vm.queryCertPem(baseActivity) {
                        vm.onActiveEvent(true)
                    }
                }
            }

            override fun onBackground(activity: Activity) {
                hasBackgrounded = true
            }
        })
    }

    /**
     * 查找还有空位的widget，没有则返回0
     */
    fun findEmptyWidgetId(): Int {
        // mutableMapOf keeps insertion order, so the first registered widget with room wins. A
        // single widget with 0 accounts or a more widget with 2 accounts is returned. A widget
        // whose info is null matches neither layout and is skipped.
        for ((appWidgetId, usedAccounts) in widgetAccounts) {
            val context = app
            if (context.widgetInfo(appWidgetId)?.initialLayout == R.layout.widget_single && usedAccounts.isEmpty()) {
                return appWidgetId
            }
            if (context.widgetInfo(appWidgetId)?.initialLayout == R.layout.widget_more && usedAccounts.size < 3) {
                return appWidgetId
            }
        }
        return 0
    }

    /**
     * Unknown ids get a fresh empty list that is not stored in the map.
     */
    fun accountsOf(widgetId: Int): List<Account> = widgetAccounts[widgetId] ?: mutableListOf()

    /**
     * 批量保存不返回账号：开着“自动添加到小组件”时记下导入的密钥，刷新列表时据此放进小组件
     */
    val autoWidgetKeys = mutableSetOf<String>()

    /**
     * Full initialisation; preInitUmeng calls it only for a logged-in user.
     */
    fun initUmeng() {
        UMConfigure.init(app, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "")
    }

    fun newAccountList(): List<Account> = mutableListOf()


    /**
     * 获取当前所有Widget中放得下的数量
     */
    fun widgetCapacity(): Int {
        // Counted from the ids the system reports, not from widgetAccounts: 1 per single widget
        // and 3 per more widget, so 2 single widgets and 1 more widget give 5.
        var count = 0
        app.appWidgetManager.getAppWidgetIds(ComponentName(app, WidgetSingleProvider::class.java))
            ?.let {
                for (id in it) count++
            }
        app.appWidgetManager.getAppWidgetIds(ComponentName(app, WidgetMoreProvider::class.java))
            ?.let {
                for (id in it) count += 3
            }
        return count
    }

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }

    fun addWidget(
        activity: Activity?,// 不需要刷新UI时传 null
        appWidgetId: Int,
        accounts: Array<Account>,
        replace: Boolean = false
    ) {
        if (replace) {
            // Previous occupants are looked up in accountsLiveData by secretId and cleared there
            // and in the database before the target list is emptied.
            widgetAccounts[appWidgetId]?.forEach { old ->
                // 从 LiveData 中找到当前的 Account
                val currentInLive = accountsLiveData.value?.find { it.secretId == old.secretId }
                // 更新（如果找到）
                currentInLive?.let {
                    it.widgetId = 0
                    it.widgetEnable = false
                    accountRepository.update(it)
                }
            }
            widgetAccounts[appWidgetId]?.clear()
        }
        // 1. 从旧widget中删除
        for (acc in accounts) {
            if (acc.widgetId != 0) {
                // Takes each account off its previous widget so that it sits in at most one widget
                // list.
                widgetAccounts[acc.widgetId]?.removeIf { it.secretId == acc.secretId }
            }
        }
        // 2. 把账号加入到目标widget
        if (!widgetAccounts.contains(appWidgetId)) {
            widgetAccounts[appWidgetId] = mutableListOf()
        }
        widgetAccounts[appWidgetId]?.apply {
            // 去重，避免重复账号
            removeIf { old -> accounts.any { it.secretId == old.secretId } }
            // 重新加入
            addAll(accounts)
        }
        // 3. 更新每个账号的 widgetId
        for (acc in accounts) {
            acc.widgetId = appWidgetId
            acc.widgetEnable = true
            // 更新到DB
            accountRepository.update(acc)
            // 替换LiveData中的对象
            accountsLiveData.value?.let { list ->
                list.removeIf { it.secretId == acc.secretId }
                list.add(acc)
                if (list.size > 1) list.sortBy { it.sortValue }
            }
        }
        // 4. 通知刷新
        notifyAccountsChanged(accountsLiveData)
        // A null activity is the addAccount path. Otherwise this is the widget configuration flow:
        // redraw, return RESULT_OK with the widget id, and finish.
        if (activity != null) {
            // 5. 更新Widget UI
            if (activity.widgetInfo(appWidgetId)?.initialLayout == R.layout.widget_single) {
                val rv = activity.buildSingleWidget(appWidgetId, accountsOf(appWidgetId).getOrNull(0))
                activity.appWidgetManager.updateAppWidget(appWidgetId, rv)
            }
            if (activity.widgetInfo(appWidgetId)?.initialLayout == R.layout.widget_more) {
                val rv = activity.buildMoreWidget(appWidgetId, *accountsOf(appWidgetId).toTypedArray())
                activity.appWidgetManager.updateAppWidget(appWidgetId, rv)
            }
            // 6. 设置 Activity 返回结果并结束
            val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            activity.setResult(Activity.RESULT_OK, resultValue)
            activity.finish()
        }
    }

    fun swapAccounts(fromPosition: Int, toPosition: Int) {
        val list = accountsLiveData.value ?: return
        // Both positions must be valid indices or Collections.swap throws
        // IndexOutOfBoundsException.
        Collections.swap(list, fromPosition, toPosition)   // 先在内存交换
        // 2. 给交换后的每一条设置新的 sortValue（顺序就是 0、1、2...）
        for (i in list.indices) {
            // Renumbers 0..n-1 in the new order, e.g. [a,b,c] swapped 0 and 2 becomes [c,b,a] with
            // values 0,1,2. The sort then keeps that order. There is no notify here; the
            // half-second loop notifies while the app is in the foreground.
            list[i].sortValue = i
        }
        if (list.size > 1) {
            list.sortBy { it.sortValue }
        }
        accountRepository.update(*list.toTypedArray())
    }

    fun updateAccount(account: Account) {
        // An account with isDeleted 0 is removed and re-added, which puts the new object in place;
        // any other value only removes it.
        accountsLiveData.value?.let { list ->
            // 1. 先从内存 LiveData 中删除旧对象
            list.removeIf { it.secretId == account.secretId }
            // 2. 把新的账号对象加入内存 LiveData
            if (account.isDeleted == 0) {
                list.add(account)
            }
            // 3. 数量大于1时重新排序
            if (list.size > 1) {
                list.sortBy { it.sortValue } // 按 sortValue 升序排列
            }
            // 4. 通知 LiveData，UI 会刷新
            notifyAccountsChanged(accountsLiveData)
        }
        // An account is re-added only to a widget list that already exists in the map; no new
        // entry is created for an unknown widgetId.
        if (account.widgetEnable && account.isDeleted != 1) {
            // 先移除（防止重复）
            widgetAccounts[account.widgetId]?.removeIf { it.secretId == account.secretId }
            // 再添加
            widgetAccounts[account.widgetId]?.add(account)
        } else {
            // 未启用或已删除：从所在 widget 移除
            widgetAccounts[account.widgetId]?.removeIf { it.secretId == account.secretId }
            account.widgetId = 0
        }
        // 更新到数据库
        accountRepository.update(account)
    }

    // 删除一个widget
    fun removeWidget(widgetId: Int) {
        // 1. 拿到这个widget下的所有账号
        val accounts = widgetAccounts[widgetId]
        // 2. 更新每个账号的状态
        accounts?.forEach { account ->
            account.widgetEnable = false
            account.widgetId = 0
            accountsLiveData.value?.find { it.secretId == account.secretId }?.apply {
                this.widgetId = 0
                widgetEnable = false
            }
            accountRepository.update(account)
        }
        // 3. 从缓存中彻底移除该 widgetId
        widgetAccounts.remove(widgetId)
        // 4. 通知 UI 刷新
        notifyAccountsChanged(accountsLiveData)
    }

    /**
     * 批量替换某个小部件（widgetId）里的账号，同时同步更新内存数据和数据库。
     * 【参数说明】
     * widgetId：目标小部件的 ID
     * vararg accounts：要替换进去的账号（可一次传多个）
     */
    fun replaceWidget(activity: Activity, widgetId: Int, vararg accounts: Account) {

        // 遍历要替换成的账号
        accounts.forEach { newAccount ->
            // 如果这个账号已经在某个其他 widget 里，先从其他 widget 移除
            val oldWidgetId = newAccount.widgetId
            // Detaches each incoming account from any other widget before the target is rebuilt.
            if (oldWidgetId != 0) {
                widgetAccounts[oldWidgetId]?.removeIf { it.secretId == newAccount.secretId }
            }
        }
        // 确保目标 widget 列表存在
        if (!widgetAccounts.contains(widgetId)) {
            widgetAccounts[widgetId] = mutableListOf()
        }
        // 清空目标小部件里原来的所有账号
        widgetAccounts[widgetId]?.forEach {
            it.widgetId = 0
            it.widgetEnable = false
            accountRepository.update(it)
        }
        widgetAccounts[widgetId]?.clear()
        // 把新账号全部写进小部件里
        accounts.forEach { newAccount ->
            newAccount.widgetId = widgetId
            newAccount.widgetEnable = true
        }
        // 更新数据库
        accountRepository.update(*accounts)
        // 更新内存里的 widgetAccounts
        widgetAccounts[widgetId]?.addAll(accounts)
        // 同步内存里的 accountsLiveData
        accounts.forEach { newAcc ->
            accountsLiveData.value?.let { list ->
                list.removeIf { it.secretId == newAcc.secretId }
                list.add(newAcc)
                if (list.size > 1) list.sortBy { it.sortValue }
            }
        }
        // 通知刷新
        notifyAccountsChanged(accountsLiveData)
        // Same redraw, result and finish as addWidget, but an activity is always required here.
        if (activity.widgetInfo(widgetId)?.initialLayout == R.layout.widget_single) {
            val rv = activity.buildSingleWidget(widgetId, accountsOf(widgetId).getOrNull(0))
            activity.appWidgetManager.updateAppWidget(widgetId, rv)
        }
        if (activity.widgetInfo(widgetId)?.initialLayout == R.layout.widget_more) {
            val rv = activity.buildMoreWidget(widgetId, *accountsOf(widgetId).toTypedArray())
            activity.appWidgetManager.updateAppWidget(widgetId, rv)
        }
        val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        activity.setResult(Activity.RESULT_OK, resultValue)
        activity.finish()
    }

    /**
     * Runs every second from updateWidgetJob. A widget whose info no longer matches either layout,
     * for example after removal from the home screen, is skipped.
     */
    fun refreshAllWidgets() {
        for ((widgetId, accounts) in widgetAccounts) {
            val context = app
            if (context.widgetInfo(widgetId)?.initialLayout == R.layout.widget_single) {
                context.updateSingleWidget(widgetId, accounts.getOrNull(0))
            }
            if (context.widgetInfo(widgetId)?.initialLayout == R.layout.widget_more) {
                context.updateMoreWidget(widgetId, *accounts.toTypedArray())
            }
        }
    }

    // 为真实存在的 appWidgetId 登记空列表
    fun registerWidgetIds() {
        // Only adds missing ids; existing lists are kept, and ids the system no longer reports are
        // not removed.
        app.appWidgetManager.getAppWidgetIds(ComponentName(app, WidgetSingleProvider::class.java))
            ?.forEach { widgetId ->
                if (!widgetAccounts.contains(widgetId)) {
                    widgetAccounts[widgetId] = mutableListOf()
                }
            }
        app.appWidgetManager.getAppWidgetIds(ComponentName(app, WidgetMoreProvider::class.java))
            ?.forEach { widgetId ->
                if (!widgetAccounts.contains(widgetId)) {
                    widgetAccounts[widgetId] = mutableListOf()
                }
            }
    }

    // 取消旧任务后重新启动两个定时任务
    fun startUpdateWidgetJobs() {
        // Cancelling first keeps repeated calls from stacking extra loops in the shared scope.
        refreshListJob?.cancel()
        updateWidgetJob?.cancel()
        // 每 0.5 秒检查一次，满足条件时通知列表刷新
        refreshListJob = scope.launch {
            while (isActive) {
                delay(500)
                // Notifications are skipped in the background, so the list sees a half-second tick
                // only while visible.
                if (AppUtils.isAppForeground()) {
                    notifyAccountsChanged(accountsLiveData)
                }
            }
        }
        // 每 1 秒刷新一次 Widget
        updateWidgetJob = scope.launch {
            while (isActive) {
                delay(1000)
                refreshAllWidgets()
            }
        }
    }

    /**
     * 添加账号并自动排序（sortValue 紧接最后一个元素）
     */
    fun addAccount(account: Account): Account {
        // 1. 生成 sortValue
        accountsLiveData.value?.lastOrNull()?.let {
            account.sortValue = it.sortValue + 1
        }
        // The id is set before any widget handling, because every match in this class is made by
        // secretId.
        account.secretId = accountRepository.insert(account)
        // When a widget has room, addWidget stores the account and adds it to the list. Otherwise it
        // is appended here with widgetEnable cleared. For example, with capacity 4 and 4 in use,
        // or with no registered widget that has room, this takes the else branch.
        val widgetId = if (account.widgetEnable && widgetAccountCount() < widgetCapacity()) findEmptyWidgetId() else 0
        if (widgetId != 0) {
            addWidget(null, widgetId, arrayOf(account))
        } else {
            account.widgetEnable = false
            accountRepository.update(account)
            // Appended unsorted at the end, which matches its sortValue being the largest.
            accountsLiveData.value?.let {
                it.add(account)
            }
        }
        // 5. 通知 UI，触发 LiveData<MutableList> 刷新列表
        notifyAccountsChanged(accountsLiveData)
        // postValue lets this be called off the main thread.
        lastSyncTime.postValue(currentTimeMillis())
        return account
    }

    fun moveWidget(fromWidgetId: Int, toWidgetId: Int) {
        // 1. 把所有账号挂到新 widget 上
        widgetAccounts[fromWidgetId]?.forEach {
            it.widgetId = toWidgetId
            accountsLiveData.value?.find { acc -> acc.secretId == it.secretId }?.widgetId =
                toWidgetId
            accountRepository.update(it)
        }
        // 2. 把整个集合改 key（没有原生 rename）
        widgetAccounts[fromWidgetId]?.let {
            // The same list object is stored under the new key, replacing any list already there.
            // If fromWidgetId has no entry, nothing is moved and the remove does nothing.
            widgetAccounts[toWidgetId] = it
        }
        widgetAccounts.remove(fromWidgetId)
        // 3. 通知刷新
        notifyAccountsChanged(accountsLiveData)
    }

    /**
     * 获取当前所有 widget 中正在使用的账号数量
     */
    fun widgetAccountCount(): Int {
        // Counts occupied slots; addAccount compares it with widgetCapacity before looking for a
        // free widget.
        return widgetAccounts.values.sumOf { it.size }
    }

    fun preInitUmeng() {
        // Runs from init before anything else; full init follows only for a logged-in user, 200 ms
        // later in scope.
        UMConfigure.setLogEnabled(AppUtils.isAppDebug()) // 日志开关
        UMConfigure.preInit(app, "YOUR_UMENG_APP_KEY", channel)
        if (UserSession.isLoggedIn()) {
            scope.launch {
                delay(200) // 延迟初始化
                initUmeng()
            }
        }
    }

    fun deleteAccount(account: Account, permanent: Boolean = false) {
        // Soft delete: marked and timestamped, then saved with update. With permanent set, the row
        // is deleted instead. Either way the account leaves its widget and the live list.
        account.isDeleted = 1
        account.deleteTime = System.currentTimeMillis()
        if (account.widgetId != 0) {
            widgetAccounts[account.widgetId]?.removeIf { it.secretId == account.secretId }
        }
        account.widgetEnable = false
        account.widgetId = 0
        // 1. 从LiveData中删除
        accountsLiveData.value?.removeIf { it.secretId == account.secretId }
        // 2. 通知 UI
        notifyAccountsChanged(accountsLiveData)
        if (permanent) {
            // 永久删除数据库数据
            accountRepository.delete(account)
        } else {
            // 普通软删除
            accountRepository.update(account)
        }
    }

    /**
     * 一次性按顺序填充所有 widget
     * @param accounts 要填入的账号
     */
    fun fillWidgetAccounts(vararg accounts: Account) {
        // 1. 总容量检查
        val total = widgetCapacity()
        // Rejects the whole batch, e.g. 5 accounts with capacity 4, and leaves every list
        // unchanged.
        if (accounts.size > total) return   // 直接拒绝

        var idx = 0
        for (w in widgetAccounts) {
            // Every list is cleared first, so widgets reached after the accounts run out end up
            // empty. Filling follows map order: with [single, more] and a,b,c the result is [a]
            // and [b,c]. Only these in-memory lists change, not the accounts' widgetId or the
            // database.
            w.value.clear()

            val widgetInfo = app.widgetInfo(w.key)
            if (widgetInfo?.initialLayout == R.layout.widget_single) {
                accounts.getOrNull(idx)?.let {
                    w.value.add(it)
                    idx++
                }
            }
            if ((app.widgetInfo(w.key)?.initialLayout == R.layout.widget_more)) {
                repeat(3) {
                    accounts.getOrNull(idx)?.let {
                        w.value.add(it)
                        idx++
                    }
                }
            }

        }
    }

    fun accountCount(active: Boolean = false): Int {
        // Reads the list held by the view model that appViewModel() returns, or 0 when it has no
        // value.
        return appViewModel().accountsLiveData.value?.size ?: 0
    }

    // 只重绘指定的 widgetId
    fun updateWidgets(vararg widgetIds: Int) {
        for (widgetId in widgetIds) {
            // Ids with no entry in the map are skipped rather than drawn empty.
            widgetAccounts[widgetId]?.let { accounts ->
                val context = app
                if (context.widgetInfo(widgetId)?.initialLayout == R.layout.widget_single) {
                    context.updateSingleWidget(widgetId, accounts.getOrNull(0))
                }
                if (context.widgetInfo(widgetId)?.initialLayout == R.layout.widget_more) {
                    context.updateMoreWidget(widgetId, *accounts.toTypedArray())
                }
            }
        }
    }
}
