/*
 * Its single constant is the value AnyVersion.check takes as its style argument.
 */
package org.mitano.xzb.anyversion;

/**
 * 新版本的通知方式
 */
public enum NotifyStyle {
    Callback
}
