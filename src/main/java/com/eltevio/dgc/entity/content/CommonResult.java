package com.eltevio.dgc.entity.content;

import com.eltevio.dgc.entity.api.ResultApi;

/** A result whose payload stands under "data". */
public class CommonResult<T> extends ResultApi {
    private T data;

    public T getData() { return data; }
}
