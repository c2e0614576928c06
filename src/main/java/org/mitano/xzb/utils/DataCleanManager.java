/*
 * Deletes only the plain files directly inside one directory and keeps its subdirectories. A
 * missing path or a non-directory makes listFiles return null, and then nothing happens.
 */
package org.mitano.xzb.utils;

import java.io.File;

/**
 * 清除缓存文件
 */
public class DataCleanManager {
    /**
     * 删除指定目录下的文件
     */
    public static void cleanCustomCache(String filePath) {
        File[] files = new File(filePath).listFiles();
        if (files == null) {
            return;
        }
        for (File item : files) {
            if (item.isFile()) {
                item.delete();
            }
        }
    }
}
