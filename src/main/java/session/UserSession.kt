/*
 * Keeps per-user state as key-value pairs in MMKV, with Gson turning user info and account lists
 * into JSON strings. Membership checks chain together: isVip reads the stored UserInfo and
 * compares its expiry with the server-corrected clock from BaseResp. logout clears the session
 * keys, the local account repository and the view model's account list, and notifies observers.
 */
package session

import android.net.Uri
import author.http.ApiClient
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.lemon.author.ext.accountRepository
import com.lemon.author.ext.notifyAccountsChanged
import com.lemon.author.http.response.Account
import com.lemon.author.http.response.BaseResp
import com.lemon.author.http.response.UserInfo
import com.lemon.author.vm.AppViewModel
import com.tencent.mmkv.MMKV

/**
 * 用户会话：登录 token、用户信息、会员状态、隐私协议、自动锁屏等设置，都保存在 MMKV 中。
 * MMKV 在 APP.onCreate 里最先初始化，所以每次读写时才取 defaultMMKV（APP 重新初始化后读写的是新的存储）。
 */
object UserSession {

    private const val KEY_TOKEN = "KEY_TOKEN"
    private const val KEY_USER_INFO = "KEY_USER_INFO"
    private const val KEY_CACHED_ACCOUNTS = "KEY_CACHED_ACCOUNTS"
    private const val KEY_AUTO_LOCK = "KEY_AUTO_LOCK"
    private const val KEY_AUTO_LOCK_INTERVAL = "KEY_AUTO_LOCK_INTERVAL"
    private const val KEY_LAST_ACTIVE_TIME = "KEY_LAST_ACTIVE_TIME"
    private const val KEY_PRIVACY_AGREED = "KEY_PRIVACY_AGREED"
    private const val KEY_SUBSCRIBE_SKIPPED = "KEY_SUBSCRIBE_SKIPPED"
    private const val KEY_LAUNCH_COUNT = "KEY_LAUNCH_COUNT"
    private const val KEY_RATED = "KEY_RATED"
    private const val KEY_AUTO_WIDGET = "KEY_AUTO_WIDGET"

    private val mmkv: MMKV get() = MMKV.defaultMMKV()

    // Account.iconUri 是 Uri，用 ApiClient 的 UriTypeAdapter 读写
    private val gson = GsonBuilder()
        .registerTypeHierarchyAdapter(Uri::class.java, ApiClient.UriTypeAdapter().nullSafe())
        .create()

    //一、登录

    fun saveToken(token: String) {
        mmkv.encode(KEY_TOKEN, token)
    }

    /**
     * 未登录时为空字符串
     */
    fun getToken(): String = mmkv.decodeString(KEY_TOKEN) ?: ""

    /**
     * Any non-empty stored token counts as logged in, and no expiry is checked here.
     */
    fun isLoggedIn(): Boolean = getToken().isNotEmpty()

    /**
     * 清除 token、用户信息、缓存的账号和本机账号库，并通知账号列表和用户信息的观察者（传 null）
     */
    fun logout() {
        mmkv.removeValueForKey(KEY_TOKEN)
        mmkv.removeValueForKey(KEY_USER_INFO)
        mmkv.removeValueForKey(KEY_CACHED_ACCOUNTS)
        // 本机的账号库和正在显示的列表一起清空
        accountRepository.clear()
        // The list is cleared in place, then notifyAccountsChanged re-publishes the same LiveData
        // so observers redraw. The safe call skips the clear when no list is loaded yet.
        AppViewModel.INSTANCE.accountsLiveData.value?.clear()
        notifyAccountsChanged(AppViewModel.INSTANCE.accountsLiveData)
        // postValue delivers the null later on the main thread, unlike the in-place clear above.
        AppViewModel.INSTANCE.userInfo.postValue(null)
    }

    //二、用户信息与会员

    fun saveUserInfo(userInfo: UserInfo) {
        // Default Gson leaves out null fields, and getUserInfo reads them back as null.
        mmkv.encode(KEY_USER_INFO, gson.toJson(userInfo))
    }

    /**
     * Returns null when nothing is stored, for example after logout.
     */
    fun getUserInfo(): UserInfo? =
        mmkv.decodeString(KEY_USER_INFO)?.let { gson.fromJson(it, UserInfo::class.java) }

    /**
     * 永久会员，或到期时间（按服务端校正的时间）还没到
     */
    fun isVip(): Boolean {
        if (isLifetimeVip()) return true
        // Example: an expiry of 10000 with BaseResp.time at 9000 counts as VIP. At exactly 10000
        // it does not, since the comparison is strict. A missing UserInfo or expiry returns false.
        val expireTime = getUserInfo()?.subscribeExpireTime ?: return false
        return expireTime > BaseResp.time
    }

    /**
     * Only the exact string LIFE_TIME counts. A null subscribeType or a null UserInfo gives false.
     */
    fun isLifetimeVip(): Boolean = getUserInfo()?.subscribeType == "LIFE_TIME"

    /**
     * 未登录时所有账号都打码
     */
    fun shouldMaskAll(): Boolean = !isLoggedIn()

    fun isSubscribeSkipped(): Boolean = mmkv.decodeBool(KEY_SUBSCRIBE_SKIPPED, false)

    fun setSubscribeSkipped(skipped: Boolean) {
        mmkv.encode(KEY_SUBSCRIBE_SKIPPED, skipped)
    }

    //三、服务端账号的本地缓存

    fun saveAccounts(accounts: List<Account>) {
        // The whole list is stored as one JSON array, and each save replaces the previous cache.
        mmkv.encode(KEY_CACHED_ACCOUNTS, gson.toJson(accounts))
    }

    fun cachedAccounts(): List<Account> {
        val json = mmkv.decodeString(KEY_CACHED_ACCOUNTS) ?: return emptyList()
        // The TypeToken keeps the List<Account> element type, so Gson builds Account objects
        // rather than maps. iconUri goes through the Uri adapter registered above.
        return gson.fromJson(json, object : TypeToken<List<Account>>() {}.type)
    }

    //四、自动锁屏

    fun isAutoLockEnabled(): Boolean = mmkv.decodeBool(KEY_AUTO_LOCK, false)

    fun setAutoLockEnabled(enabled: Boolean) {
        mmkv.encode(KEY_AUTO_LOCK, enabled)
    }

    /**
     * 单位秒，-1 表示从不，0 表示立即；未设置时为 0
     */
    fun getAutoLockInterval(): Int = mmkv.decodeInt(KEY_AUTO_LOCK_INTERVAL, 0)

    fun setAutoLockInterval(seconds: Int) {
        mmkv.encode(KEY_AUTO_LOCK_INTERVAL, seconds)
    }

    fun setLastActiveTime(time: Long) {
        mmkv.encode(KEY_LAST_ACTIVE_TIME, time)
    }

    fun getLastActiveTime(): Long = mmkv.decodeLong(KEY_LAST_ACTIVE_TIME, 0L)

    //五、隐私协议

    fun agreePrivacy() {
        mmkv.encode(KEY_PRIVACY_AGREED, true)
    }

    fun isPrivacyAgreed(): Boolean = mmkv.decodeBool(KEY_PRIVACY_AGREED, false)

    //六、启动次数与评分

    fun onAppLaunched() {
        // Example: a stored 3 becomes 4. An unset count reads as 0, so the first launch stores 1.
        mmkv.encode(KEY_LAUNCH_COUNT, mmkv.decodeInt(KEY_LAUNCH_COUNT, 0) + 1)
    }

    fun getLaunchCount(): Int = mmkv.decodeInt(KEY_LAUNCH_COUNT, 0)

    fun markRated() {
        mmkv.encode(KEY_RATED, true)
    }

    /**
     * 稍后再评：启动次数从 0 重新计
     */
    fun deferRate() {
        mmkv.encode(KEY_LAUNCH_COUNT, 0)
    }

    fun hasRated(): Boolean = mmkv.decodeBool(KEY_RATED, false)

    //七、小组件

    /**
     * 新添加的账号是否自动加入有空位的小组件
     */
    fun isAutoWidgetEnabled(): Boolean = mmkv.decodeBool(KEY_AUTO_WIDGET, false)

    fun setAutoWidgetEnabled(enabled: Boolean) {
        mmkv.encode(KEY_AUTO_WIDGET, enabled)
    }
}
