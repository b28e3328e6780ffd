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

    public void setcode(int code) {
        this.code = code;
    }

    public String getmessage() {
        return message;
    }

    public void setmessage(String message) {
        this.message = message;
    }

    public T getresult() {
        return result;
    }

    public void setresult(T result) {
        this.result = result;
    }
}
