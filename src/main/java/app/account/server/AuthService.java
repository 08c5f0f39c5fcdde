package app.account.server;

import api.Body;
import api.Endpoint;
import api.Multipart;
import api.Part;
import api.Query;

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
import kotlin.Metadata;
import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import annotation.NonNull;
import annotation.Nullable;

@Metadata(d1 = {"\0t\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010%\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010!\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J/\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\u00030\u00052\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u0006\u0010\u0007J/\u0010\t\u001a\b\u0012\u0004\u0012\u00020\b0\u00052\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\t\u0010\u0007J5\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\u00010\u00052\u001a\b\u0001\u0010\u0004\u001a\u0014\u0012\u0010\u0012\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u00020\nH\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u000b\u0010\fJ\u001f\u0010\u000e\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\b0\r0\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u000e\u0010\u000fJ/\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u00030\u00052\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u0010\u0010\u0007J/\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\u00010\u00052\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u0011\u0010\u0007J/\u0010\u0012\u001a\b\u0012\u0004\u0012\u00020\u00030\u00052\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u0012\u0010\u0007J\u001f\u0010\u0013\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\b0\r0\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u0013\u0010\u000fJ\u001f\u0010\u0015\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00140\r0\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u0015\u0010\u000fJ\u0019\u0010\u0017\u001a\b\u0012\u0004\u0012\u00020\u00160\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u0017\u0010\u000fJ/\u0010\u0019\u001a\b\u0012\u0004\u0012\u00020\u00180\u00052\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u0019\u0010\u0007J/\u0010\u001b\u001a\b\u0012\u0004\u0012\u00020\u001a0\u00052\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u001b\u0010\u0007J\u0019\u0010\u001d\u001a\b\u0012\u0004\u0012\u00020\u001c0\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u001d\u0010\u000fJ#\u0010 \u001a\b\u0012\u0004\u0012\u00020\u00030\u00052\b\b\u0001\u0010\u001f\u001a\u00020\u001eH\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b \u0010!J\u0019\u0010\"\u001a\b\u0012\u0004\u0012\u00020\u00030\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\"\u0010\u000fJ)\u0010$\u001a\u00020#2\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b$\u0010\u0007J=\u0010)\u001a\u00020(2\b\b\u0001\u0010%\u001a\u00020\u00032\b\b\u0001\u0010'\u001a\u00020&2\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b)\u0010*J/\u0010,\u001a\b\u0012\u0004\u0012\u00020+0\u00052\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b,\u0010\u0007J\u0019\u0010-\u001a\b\u0012\u0004\u0012\u00020\u00030\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b-\u0010\u000f\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006."}, d2 = {"Livx/bqn;", "", "", "", "params", "Lcom/lemon/author/http/response/BaseResp;", "zz", "(Ljava/util/Map;Lkotlin/coroutines/gbr;)Ljava/lang/Object;", "Lcom/lemon/author/http/response/Account;", "sxv", "", "amc", "(Ljava/util/List;Lkotlin/coroutines/gbr;)Ljava/lang/Object;", "", "lk", "(Lkotlin/coroutines/gbr;)Ljava/lang/Object;", "gki", "ox", "bd", "exc", "Lcom/lemon/author/http/response/Product;", "ikk", "Lcom/lemon/author/http/response/ProductResp;", "yl", "Lcom/lemon/author/http/response/OrderInfo;", "gmj", "Lcom/lemon/author/http/response/PayStatus;", "bqn", "Lcom/lemon/author/http/response/UserInfo;", "avx", "Lokhttp3/qwj$gbr;", "part", "bxl", "(Lokhttp3/qwj$gbr;Lkotlin/coroutines/gbr;)Ljava/lang/Object;", "ccm", "Lcom/lemon/author/http/response/BaseVivoResp;", "gbr", "signature", "", "timestamp", "Lcom/lemon/author/http/response/BaseOppoResp;", "sbi", "(Ljava/lang/String;JLjava/util/Map;Lkotlin/coroutines/gbr;)Ljava/lang/Object;", "", "iri", "vtw", "Author4-v1.0.1_officialRelease"}, k = 1, mv = {1, 9, 0})
public interface AuthService {
    @Endpoint("/auth/api/v1/user/query")
    @Nullable
    Object queryUser(@NonNull Continuation<? super BaseResp<UserInfo>> continuation);

    @Endpoint("/auth/api/v1/secret/list")
    @Nullable
    Object listSecrets(@NonNull Continuation<? super BaseResp<List<Account>>> continuation);

    @Endpoint("/auth/api/v1/secret/delete")
    @Nullable
    Object deleteSecret(@Body @NonNull Map<String, Object> params, @NonNull Continuation<? super BaseResp<String>> continuation);

    @Endpoint("/auth/api/v1/secret/save-batch")
    @Nullable
    Object saveSecretBatch(@Body @NonNull List<Map<String, Object>> params, @NonNull Continuation<? super BaseResp<Object>> continuation);

    @Endpoint("/auth/api/v1/secret/recently-delete")
    @Nullable
    Object listRecentlyDeleted(@NonNull Continuation<? super BaseResp<List<Account>>> continuation);

    @Endpoint("/auth/api/v1/secret/save")
    @Nullable
    Object saveSecret(@Body @NonNull Map<String, Object> params, @NonNull Continuation<? super BaseResp<Account>> continuation);

    @Endpoint("/auth/api/v1/secret/restore")
    @Nullable
    Object restoreSecret(@Body @NonNull Map<String, Object> params, @NonNull Continuation<? super BaseResp<String>> continuation);

    @Endpoint("/auth/api/v1/subscribe/product-list")
    @Deprecated(message = "弃用")
    @Nullable
    Object getProductList(@NonNull Continuation<? super BaseResp<List<Product>>> continuation);

    @Endpoint("/auth/api/v1/file/img-upload")
    @Multipart
    @Nullable
    Object uploadImage(@Part @NonNull MultipartBody.Part part, @NonNull Continuation<? super BaseResp<String>> continuation);

    @Endpoint("/auth/api/v1/login/revoke")
    @Nullable
    Object revokeLogin(@NonNull Continuation<? super BaseResp<String>> continuation);

    @Endpoint("/auth/api/v1/secret/delete-batch")
    @Nullable
    Object deleteSecretBatch(@Body @NonNull Map<String, Object> params, @NonNull Continuation<? super BaseResp<Object>> continuation);

    @Endpoint("/auth/api/v1/subscribe/trade-status")
    @Nullable
    Object queryTradeStatus(@Body @NonNull Map<String, Object> params, @NonNull Continuation<? super BaseResp<PayStatus>> continuation);

    @Endpoint("/auth/api/v1/track/event")
    @Nullable
    Object trackEvent(@Body @NonNull Map<String, Object> params, @NonNull Continuation<? super BaseResp<Boolean>> continuation);

    @Endpoint("https://marketing-api.vivo.com.cn/openapi/v1/advertiser/behavior/upload")
    @Nullable
    Object uploadVivoBehavior(@Body @NonNull Map<String, Object> params, @NonNull Continuation<? super BaseVivoResp> continuation);

    @Endpoint("/auth/api/v2/subscribe/product-list")
    @Nullable
    Object getProductListV2(@NonNull Continuation<? super BaseResp<ProductResp>> continuation);

    @Endpoint("/auth/api/v1/common/oaid-cert-pem")
    @Nullable
    Object getOaidCertPem(@NonNull Continuation<? super BaseResp<String>> continuation);

    @Endpoint("/auth/api/v1/register-login-wx")
    @Nullable
    Object registerLoginWx(@Body @NonNull Map<String, Object> params, @NonNull Continuation<? super BaseResp<String>> continuation);

    @Endpoint("/auth/api/v1/subscribe/trade-pay")
    @Nullable
    Object createTradePay(@Body @NonNull Map<String, Object> params, @NonNull Continuation<? super BaseResp<OrderInfo>> continuation);

    @Endpoint("https://api.ads.heytapmobi.com/api/uploadActiveData")
    @Nullable
    Object uploadOppoActiveData(@Query("signature") @NonNull String signature, @Query("timestamp") long timestamp, @Body @NonNull Map<String, Object> params, @NonNull Continuation<? super BaseOppoResp> continuation);
}
