// Stand-in for the WeChat open SDK together with the WeChat app: sign-in answers the account's code, pay answers "cancelled".
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class WXStandIn implements IWXAPI {

    /** System property naming the WeChat account that is signed in to WeChat; the sign-in code is this name. */
    public static final String ACCOUNT_PROPERTY = "author.wechat.account";
    public static final String DEFAULT_ACCOUNT = "wx-user";

    private static final String KEY_COMMAND_TYPE = "wx_command_type";
    private static final String KEY_ERR_CODE = "wx_err_code";
    private static final String KEY_CODE = "wx_code";
    private static final String KEY_STATE = "wx_state";

    private static boolean payNextAsPaid;

    private final Context context;

    WXStandIn(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Test hook: the next PayReq is paid (the backend is told) and answered as paid instead of cancelled. */
    public static synchronized void payNextAsPaid() {
        payNextAsPaid = true;
    }

    private static synchronized boolean takePaid() {
        boolean paid = payNextAsPaid;
        payNextAsPaid = false;
        return paid;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    /**
     * WeChat answers the request by starting the entry activity of the calling app's package: WXEntryActivity or
     * WXPayEntryActivity in its wxapi subpackage.
     */
    @Override
    public boolean sendReq(BaseReq req) {
        Intent intent = new Intent().putExtra(KEY_COMMAND_TYPE, req.getType());
        String wxapi = context.getPackageName() + ".wxapi.";
        if (req.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            intent.setClassName(context.getPackageName(), wxapi + "WXEntryActivity")
                    .putExtra(KEY_ERR_CODE, BaseResp.ErrCode.ERR_OK)
                    .putExtra(KEY_CODE, System.getProperty(ACCOUNT_PROPERTY, DEFAULT_ACCOUNT))
                    .putExtra(KEY_STATE, ((SendAuth.Req) req).state);
        } else if (req.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            boolean paid = takePaid();
            if (paid) {
                notifyPaid(((PayReq) req).prepayId);
            }
            intent.setClassName(context.getPackageName(), wxapi + "WXPayEntryActivity")
                    .putExtra(KEY_ERR_CODE, paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
        } else {
            return false;
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /**
     * WeChat Pay's server tells the merchant's backend of the paid order, here the backend replacement the app is
     * pointed at (author.api.baseUrl), by the prepay id the backend made the order with.
     */
    private static void notifyPaid(String prepayId) {
        String baseUrl = System.getProperty("author.api.baseUrl", "");
        if (baseUrl.isEmpty()) {
            return;
        }
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(baseUrl + "pay/wx-notify").openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(("{\"prepayId\":\"" + prepayId + "\"}").getBytes(StandardCharsets.UTF_8));
            }
            String answer = new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (!answer.contains("\"ret\":\"1\"")) {
                throw new IllegalStateException("pay notify refused: " + answer);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands the response that sendReq put into the intent to the handler; false for any other intent. */
    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        int type = intent.getIntExtra(KEY_COMMAND_TYPE, 0);
        BaseResp resp;
        if (type == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = intent.getStringExtra(KEY_CODE);
            auth.state = intent.getStringExtra(KEY_STATE);
            resp = auth;
        } else if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            resp = new PayResp();
        } else {
            return false;
        }
        resp.errCode = intent.getIntExtra(KEY_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
        handler.onResp(resp);
        return true;
    }
}
