package com.eltevio.dgc.entity.content;

import com.eltevio.dgc.entity.api.ResultApi;

public class ReplyCommentResult extends ResultApi {
    private String sub_id;

    public String getSub_id() { return sub_id; }
}
