package com.telvonor.c.bean;

import java.io.Serializable;

/**
 * Envelope of every backend answer: code 200 means success, message explains a failure and
 * result carries the payload.
 */
public class BaseBean<T> implements Serializable {

    public int code;
    public String message;
    public T result;

    public int getcode() {
        return code;
    }

    public String getmessage() {
        return message;
    }

    public T getresult() {
        return result;
    }

}
