package app.account.server;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import com.lemon.author.http.response.Account;
import com.lemon.author.http.response.BaseOppoResp;
import com.lemon.author.http.response.BaseResp;
import com.lemon.author.http.response.BaseVivoResp;
import com.lemon.author.http.response.OrderInfo;
import com.lemon.author.http.response.PayStatus;
import com.lemon.author.http.response.Product;
import com.lemon.author.http.response.ProductResp;
import com.lemon.author.http.response.UserInfo;

import java.util.List;
import java.util.Map;

import kotlin.Deprecated;
import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import androidx.annotation.NonNull;

public interface AuthService {
    @POST("/auth/api/v1/user/query")
    Object queryUser(@NonNull Continuation<? super BaseResp<UserInfo>> continuation);

    @POST("/auth/api/v1/secret/list")
    Object listSecrets(@NonNull Continuation<? super BaseResp<List<Account>>> continuation);

    @POST("/auth/api/v1/secret/delete")
    Object deleteSecret(@Body @NonNull Map<String, Object> params, @NonNull Continuation<? super BaseResp<String>> continuation);

    @POST("/auth/api/v1/secret/save-batch")
    Object saveSecretBatch(@Body @NonNull List<Map<String, Object>> params, @NonNull Continuation<? super BaseResp<Object>> continuation);

    @POST("/auth/api/v1/secret/recently-delete")
    Object listRecentlyDeleted(@NonNull Continuation<? super BaseResp<List<Account>>> continuation);

    @POST("/auth/api/v1/secret/save")
    Object saveSecret(@Body @NonNull Map<String, Object> params, @NonNull Continuation<? super BaseResp<Account>> continuation);

    @POST("/auth/api/v1/secret/restore")
    Object restoreSecret(@Body @NonNull Map<String, Object> params, @NonNull Continuation<? super BaseResp<String>> continuation);

    @POST("/auth/api/v1/subscribe/product-list")
    @Deprecated(message = "弃用")
    Object getProductList(@NonNull Continuation<? super BaseResp<List<Product>>> continuation);

    @POST("/auth/api/v1/file/img-upload")
    @Multipart
    Object uploadImage(@Part @NonNull MultipartBody.Part part, @NonNull Continuation<? super BaseResp<String>> continuation);

    @POST("/auth/api/v1/login/revoke")
    Object revokeLogin(@NonNull Continuation<? super BaseResp<String>> continuation);

    @POST("/auth/api/v1/secret/delete-batch")
    Object deleteSecretBatch(@Body @NonNull Map<String, Object> params, @NonNull Continuation<? super BaseResp<Object>> continuation);

    @POST("/auth/api/v1/subscribe/trade-status")
    Object queryTradeStatus(@Body @NonNull Map<String, Object> params, @NonNull Continuation<? super BaseResp<PayStatus>> continuation);

    @POST("/auth/api/v1/track/event")
    Object trackEvent(@Body @NonNull Map<String, Object> params, @NonNull Continuation<? super BaseResp<Boolean>> continuation);

    @POST("https://marketing-api.vivo.com.cn/openapi/v1/advertiser/behavior/upload")
    Object uploadVivoBehavior(@Body @NonNull Map<String, Object> params, @NonNull Continuation<? super BaseVivoResp> continuation);

    @POST("/auth/api/v2/subscribe/product-list")
    Object getProductListV2(@NonNull Continuation<? super BaseResp<ProductResp>> continuation);

    @POST("/auth/api/v1/common/oaid-cert-pem")
    Object getOaidCertPem(@NonNull Continuation<? super BaseResp<String>> continuation);

    @POST("/auth/api/v1/register-login-wx")
    Object registerLoginWx(@Body @NonNull Map<String, Object> params, @NonNull Continuation<? super BaseResp<String>> continuation);

    @POST("/auth/api/v1/subscribe/trade-pay")
    Object createTradePay(@Body @NonNull Map<String, Object> params, @NonNull Continuation<? super BaseResp<OrderInfo>> continuation);

    @POST("https://api.ads.heytapmobi.com/api/uploadActiveData")
    Object uploadOppoActiveData(@Query("signature") @NonNull String signature, @Query("timestamp") long timestamp, @Body @NonNull Map<String, Object> params, @NonNull Continuation<? super BaseOppoResp> continuation);
}
