/*
 * Read only by reflection: Gson writes success, result and msg as keys and, by default, leaves out
 * a null result.
 */
package org.mitano.xzb.model;

/**
 * 返回给页面的消息：是否成功、结果、提示
 */
public class Message {
    private boolean success;
    private Object result;
    private String msg;

    public Message(boolean success, Object result, String msg) {
        this.success = success;
        this.result = result;
        this.msg = msg;
    }
}
