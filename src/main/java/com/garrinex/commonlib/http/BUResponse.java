/*
 * Gson fills the three private fields by their JSON names; there are no setters, and the type of
 * res_data comes from the caller's generic type.
 */
package com.garrinex.commonlib.http;

/**
 * 响应信封：{"ecode":"0x0000","emsg":"...","res_data":...}，ecode为ErrorCode.err_0x0000表示成功
 */
public class BUResponse<T> {

    private String ecode;
    private String emsg;
    private T res_data;

    public String getEcode() {
        return ecode;
    }

    public String getEmsg() {
        return emsg;
    }

    public T getRes_data() {
        return res_data;
    }
}
