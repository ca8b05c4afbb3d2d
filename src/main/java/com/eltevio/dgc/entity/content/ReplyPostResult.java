package com.eltevio.dgc.entity.content;

import com.eltevio.dgc.entity.api.ResultApi;

public class ReplyPostResult extends ResultApi {
    private String reply_id;
    private int exp;
    private int point;

    public String getReply_id() { return reply_id; }
    public int getExp() { return exp; }
    public int getPoint() { return point; }
}
