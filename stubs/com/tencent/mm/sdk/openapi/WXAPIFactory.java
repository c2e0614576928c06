/*
 * Stand-in for the WeChat SDK (another app and a pay service, not rebuilt).
 * A share is handed to the WeChat app (package com.tencent.mm) as an ACTION_SEND Intent carrying the
 * message's fields. A PayReq is answered unpaid (errCode -2, cancelled) by starting the app's own
 * .wxapi.WXPayEntryActivity with the response; only a test's own call to answerPayWith makes it answer paid (0).
 */
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final String WX_PACKAGE = "com.tencent.mm";
    private static int payErrCode = -2;

    /** For tests only. */
    public static void answerPayWith(int errCode) {
        payErrCode = errCode;
    }

    /**
     * appId and checkSignature are ignored; the WeChat SDK checks WeChat's signature when asked.
     */
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                // Always true, whereas the WeChat SDK answers false when WeChat is missing.
                return true;
            }

            @Override
            public boolean openWXApp() {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(WX_PACKAGE);
                return intent != null && start(intent);
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Bundle bundle = new Bundle();
                req.toBundle(bundle);
                Intent intent;
                if (req instanceof PayReq) {
                    intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
                    bundle.putInt("errCode", payErrCode);
                } else {
                    intent = new Intent(Intent.ACTION_SEND).setPackage(WX_PACKAGE);
                }
                return start(intent.putExtras(bundle));
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra("errCode")) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra("errCode", payErrCode);
                resp.prepayId = intent.getStringExtra("prepayId");
                handler.onResp(resp);
                return true;
            }

            private boolean start(Intent intent) {
                try {
                    context.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }
        };
    }
}
