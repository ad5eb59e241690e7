/*
 * Signed request envelope that carries a typed data object instead of a parameter map.
 */
package com.garrinex.commonlib.http;

public class BURequest1<T> {

    private RequestHead req_head;

    public BURequest1(T req_data){
        this.req_head = new RequestHead().sign();
        this.req_data = req_data;
    }

    public RequestHead getReqestHead() {
        return req_head;
    }

    private T req_data;

}
