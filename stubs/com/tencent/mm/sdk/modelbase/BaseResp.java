/*
 * Stand-in for the WeChat SDK (another app and a pay service, not rebuilt): see WXAPIFactory.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
