/*
 * Holds a server reply as an int status code, a message string and a payload of type T, exposed
 * only through getters.
 */
package com.briravo.entity;

/**
 * 服务器返回的统一结构 {code, message, data}
 */
public class ReqResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
