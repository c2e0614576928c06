/*
 * Receives the Version that AnyVersion parsed, on AnyVersion's worker thread.
 */
package org.mitano.xzb.anyversion;

/**
 * 取得最新版本后的回调
 */
public interface Callback {
    void onVersion(Version version);
}
