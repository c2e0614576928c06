/*
 * Stand-in for Alipay's PayTask (a pay service, not rebuilt): every payment answers unpaid,
 * resultStatus={6001} (cancelled); only a test's own call to setResultStatus sets another status.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only. */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /**
     * Returns at once, ignoring orderInfo and isShowPayLoading, with empty memo and result;
     * Alipay's own pay runs the payment with the user and blocks until it ends.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }
}
