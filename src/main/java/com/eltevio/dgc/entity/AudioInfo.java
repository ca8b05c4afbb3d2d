/*
 * Serializable pair of a post id and a user id, each with a getter and a setter.
 */
package com.eltevio.dgc.entity;

public class AudioInfo implements java.io.Serializable {
    private String post_id;
    private String uid;

    public String getPost_id() { return post_id; }
    public void setPost_id(String post_id) { this.post_id = post_id; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
}
