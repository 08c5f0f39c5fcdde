// Stand-in for the WeChat open SDK together with the WeChat app: sign-in answers the account's code, pay answers "cancelled".
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXStandIn implements IWXAPI {

    /** System property naming the WeChat account that is signed in to WeChat; the sign-in code is this name. */
    public static final String ACCOUNT_PROPERTY = "author.wechat.account";
    public static final String DEFAULT_ACCOUNT = "wx-user";

    /**
     * The package the app registered with WeChat for its app id. WeChat answers to the activities
     * WXEntryActivity and WXPayEntryActivity of its wxapi subpackage, inside the app.
     */
    public static final String REGISTERED_PACKAGE = "com.minelix.yzm";

    private static final String KEY_COMMAND_TYPE = "wx_command_type";
    private static final String KEY_ERR_CODE = "wx_err_code";
    private static final String KEY_CODE = "wx_code";
    private static final String KEY_STATE = "wx_state";

    private static boolean payNextAsPaid;

    private final Context context;

    WXStandIn(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Test hook: the next PayReq is answered as paid instead of cancelled. */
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

    /** WeChat answers the request by starting the app's entry activity with the response. */
    @Override
    public boolean sendReq(BaseReq req) {
        Intent intent = new Intent().putExtra(KEY_COMMAND_TYPE, req.getType());
        if (req.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            intent.setClassName(context.getPackageName(), REGISTERED_PACKAGE + ".wxapi.WXEntryActivity")
                    .putExtra(KEY_ERR_CODE, BaseResp.ErrCode.ERR_OK)
                    .putExtra(KEY_CODE, System.getProperty(ACCOUNT_PROPERTY, DEFAULT_ACCOUNT))
                    .putExtra(KEY_STATE, ((SendAuth.Req) req).state);
        } else if (req.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            intent.setClassName(context.getPackageName(), REGISTERED_PACKAGE + ".wxapi.WXPayEntryActivity")
                    .putExtra(KEY_ERR_CODE, takePaid() ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
        } else {
            return false;
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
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
