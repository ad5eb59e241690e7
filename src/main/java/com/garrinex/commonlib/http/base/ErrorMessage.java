/*
 * A mutable pair of an integer code and a text message; code starts at 0 and message at null until
 * set.
 */
package com.garrinex.commonlib.http.base;

/**
 * 错误信息：编码与提示文字
 */
public class ErrorMessage {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
