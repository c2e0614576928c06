/*
 * Gson fills these public fields by their names from the server's JSON, and toString joins them
 * into one line.
 */
package org.mitano.xzb.anyversion;

/**
 * 服务端的最新版本：版本号、版本名、更新说明、安装包地址
 */
public class Version {
    public int code;
    public String name;
    public String vc;
    public String URL;

    @Override
    public String toString() {
        return "V" + name + "(" + code + ") " + URL + "\n" + vc;
    }
}
