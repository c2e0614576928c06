/*
 * Stand-in for com.tandong.sa.loopj.AsyncHttpClient (a repackaged loopj, not served):
 * a thin subclass of loopj 1.4.6's own.
 */
package com.tandong.sa.loopj;

public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {
}
