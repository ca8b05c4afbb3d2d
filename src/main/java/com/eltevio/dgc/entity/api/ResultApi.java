/*
 * Base result: ret is the success flag, and msg is the text ReviewLayout shows when ret is false.
 */
package com.eltevio.dgc.entity.api;

public class ResultApi {
    private boolean ret;
    private String msg;

    public boolean isRet() { return ret; }
    public String getMsg() { return msg; }
}
