/*
 * onCreate passes its launching intent to the WeChat API with this activity as the handler, and
 * the API calls onResp. onResp rebroadcasts a pay response's errCode as the payResult extra. Every
 * response, pay or not, closes this screen.
 */
package org.mitano.xzb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.mitano.xzb.MainActivity;

/**
 * 微信支付的结果页：把支付结果以广播 XZB.WXPay 交给 MainActivity
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, MainActivity.WX_APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent("XZB.WXPay");
            // Limiting the broadcast to this app's package keeps other apps from receiving it.
            intent.setPackage(getPackageName());
            intent.putExtra("payResult", resp.errCode);
            sendBroadcast(intent);
        }
        finish();
    }
}
