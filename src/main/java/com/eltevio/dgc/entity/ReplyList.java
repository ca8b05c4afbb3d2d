/*
 * One reply: its ids, author name, avatar id, content and creation time. sub_replys holds further
 * replies of the same type, so replies can nest to any depth. Every field is read-only here, and
 * sub_replys may be null.
 */
package com.eltevio.dgc.entity;

import java.util.List;

public class ReplyList {
    private String reply_id;
    private String uid;
    private String user_name;
    private String tx_id;
    private String content;
    private long create_time;
    private List<ReplyList> sub_replys;

    public String getReply_id() { return reply_id; }
    public String getUid() { return uid; }
    public String getUser_name() { return user_name; }
    public String getTx_id() { return tx_id; }
    public String getContent() { return content; }
    public long getCreate_time() { return create_time; }
    public List<ReplyList> getSub_replys() { return sub_replys; }
}
