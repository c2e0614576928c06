/*
 * Stand-in for com.tandong.sa.loopj.AsyncHttpResponseHandler (a repackaged loopj, not served):
 * a thin subclass of loopj 1.4.6's own.
 */
package com.tandong.sa.loopj;

public abstract class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
}
