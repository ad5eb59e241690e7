/*
 * Exception carrying an error code and its own message while keeping the original cause.
 * getMessage returns the given msg, not the cause's message.
 */
package com.garrinex.commonlib.http.base;

public class RxException extends Exception {

    private static final long serialVersionUID = 1L;
    private String message;
    private String ecode;//异常编码

    public RxException(String ecode, String msg, Throwable e) {
        super(e);
        this.message = msg;
        this.ecode = ecode;
    }


    @Override
    public String getMessage() {
        return message;
    }

    public String getEcode() {
        return ecode;
    }
}
