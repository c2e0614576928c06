/*
 * Pairs a version code and name, which Gson writes as {"versionCode":1,"versionName":"1.0"}.
 */
package org.mitano.xzb.model;

/**
 * 当前应用的版本号和版本名
 */
public class XzbAppVersion {
    private int versionCode;
    private String versionName;

    public XzbAppVersion(int versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }
}
