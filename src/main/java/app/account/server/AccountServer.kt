/*
 * Wraps the app's remote account, recycle-bin, login, payment, tracking and upload calls as
 * suspend functions, each of which takes the current service from getApi() and returns its
 * BaseResp to the caller as is. Most write calls build their request body as a string-keyed map
 * through nonNullMapOf, while image upload is sent as a multipart part. saveAccount and
 * uploadAccounts send the same nine fields for each account. The object keeps no state between
 * calls, so every call must be made from a coroutine.
 */
package app.account.server

import author.http.ApiClient
import author.http.nonNullMapOf
import com.lemon.author.http.response.Account
import com.lemon.author.http.response.BaseResp
import com.lemon.author.http.response.OrderInfo
import com.lemon.author.http.response.PayStatus
import com.lemon.author.http.response.Product
import com.lemon.author.http.response.ProductResp
import com.lemon.author.http.response.UserInfo
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

object AccountServer {

    /**
     * Takes no arguments; the server's String payload comes back inside the BaseResp.
     */
    suspend fun revokeLogin(): BaseResp<String> {
        return getApi().revokeLogin()
    }

    /**
     * 删除账号
     * @param permanentlyDelete 是否移动到回收站，[true]永久删除，[false]移动到回收站
     */
    suspend fun deleteSecrets(
        secretIds: List<String>,
        permanentlyDelete: Boolean = false,
    ): BaseResp<Any> {
        // The whole id list goes in as a single map value, so every id is handled by one request
        // and not one call per id.
        return getApi().deleteSecretBatch(
            nonNullMapOf(
                "secretIds" to secretIds,
                "permanentlyDelete" to permanentlyDelete,
            )
        )
    }

    /**
     * 上传图像
     */
    suspend fun uploadImage(file: File): BaseResp<String> {
        // The media type is always image/png, whatever the file's extension; okhttp reads the file
        // when the request is written, so the file must still exist until the upload runs.
        val image = file.asRequestBody("image/png".toMediaType())
        // The server receives the part under the form field "file", with the local file name as
        // its filename.
        val multipart = MultipartBody.Part.createFormData("file", file.name, image)
        return getApi().uploadImage(multipart)
    }

    /**
     * 从回收站恢复账号
     */
    suspend fun restoreSecret(secretId: String): BaseResp<String> {
        return getApi().restoreSecret(
            nonNullMapOf(
                "secretId" to secretId,
            )
        )
    }

    /**
     * 删除账号
     *
     * @param secretId 账号ID
     * @param permanentlyDelete 是否移动到回收站，[true]永久删除，[false]移动到回收站
     */
    suspend fun deleteSecret(
        secretId: String,
        permanentlyDelete: Boolean = false,
    ): BaseResp<String> {
        // Single-id form of deleteSecrets; it sends the same flag key but gets a BaseResp<String>
        // back, not BaseResp<Any>.
        return getApi().deleteSecret(
            nonNullMapOf(
                "secretId" to secretId,
                "permanentlyDelete" to permanentlyDelete,
            )
        )
    }

    /**
     * 获取账号列表
     */
    suspend fun fetchAccounts(): BaseResp<List<Account>> {
        return getApi().listSecrets()
    }

    /**
     * 获取回收站列表
     */
    suspend fun listRecentlyDeleted(): BaseResp<List<Account>> {
        // Returns the same Account type as fetchAccounts, but reads the recycle-bin list;
        // restoreSecret moves an entry from it back.
        return getApi().listRecentlyDeleted()
    }

    /**
     * 使用 identityToken 登录
     */
    suspend fun loginWithIdentityToken(
        identityToken: String,
    ): BaseResp<String> {
        // The token is sent under "identityToken" through the registerLoginWx endpoint.
        return getApi().registerLoginWx(
            nonNullMapOf(
                "identityToken" to identityToken,
            )
        )
    }

    /**
     * 创建一个交易订单
     */
    suspend fun createOrder(
        productId: String,
        tradeMethod: String,
    ): BaseResp<OrderInfo> {
        // productId and tradeMethod are sent as given, with no check here; this method does not
        // poll the result, which is done separately through queryPayStatus by order number.
        return getApi().createTradePay(
            nonNullMapOf(
                "productId" to productId,
                "tradeMethod" to tradeMethod
            )
        )
    }

    /**
     * 事件埋点
     */
    suspend fun trackEvent(eventId: String): BaseResp<Boolean> {
        return getApi().trackEvent(nonNullMapOf("eventId" to eventId))
    }

    /**
     * 查询支付结果
     */
    suspend fun queryPayStatus(orderNo: String): BaseResp<PayStatus> {
        return getApi().queryTradeStatus(nonNullMapOf("orderNo" to orderNo))
    }

    /**
     * 获取产品信息
     */
    @Deprecated("弃用")
    suspend fun listProducts(): BaseResp<List<Product>> {
        // Deprecated in favour of fetchProductInfo, which calls getProductListV2 and returns a
        // ProductResp wrapper instead of a bare list.
        return getApi().getProductList()
    }

    /**
     * 请求用户信息
     */
    suspend fun fetchUserInfo(): BaseResp<UserInfo> {
        return getApi().queryUser()
    }

    /**
     * 保存单个账号
     */
    suspend fun saveAccount(account: Account): BaseResp<Account> {
        // digits and interval keep their own types in the map, and only iconUri is turned into its
        // string form; uploadAccounts builds the same keys, so a field added here must be added
        // there too.
        return getApi().saveSecret(
            nonNullMapOf(
                "secretId" to account.secretId,
                "secretKey" to account.secretKey,
                "backupCode" to account.backupCode,
                "algorithm" to account.algorithm,
                "digits" to account.digits,
                "interval" to account.interval,
                "service" to account.service,
                "account" to account.account,
                "iconUri" to account.iconUri.toString()
            )
        )
    }

    /**
     * 上传所有密钥
     */
    suspend fun uploadAccounts(accounts: List<Account>): BaseResp<Any> {
        // Each account becomes one map with the same keys as saveAccount, and the whole list is
        // sent in one request; an empty list sends an empty list.
        return getApi().saveSecretBatch(
            accounts.map { account ->
                nonNullMapOf(
                    "secretId" to account.secretId,
                    "secretKey" to account.secretKey,
                    "backupCode" to account.backupCode,
                    "algorithm" to account.algorithm,
                    "digits" to account.digits,
                    "interval" to account.interval,
                    "service" to account.service,
                    "account" to account.account,
                    "iconUri" to account.iconUri.toString()
                ) as MutableMap<String, Any>
            }.toMutableList()
        )
    }

    /**
     * 获取产品信息
     */
    suspend fun fetchProductInfo(): BaseResp<ProductResp> {
        return getApi().getProductListV2()
    }

    /**
     * The PEM text comes back as a plain String inside the BaseResp.
     */
    suspend fun fetchOaidCertPem(): BaseResp<String> {
        return getApi().getOaidCertPem()
    }

    /**
     * Not cached. If ApiClient.authService changes, the next call uses the new instance.
     */
    fun getApi() = ApiClient.authService

}
