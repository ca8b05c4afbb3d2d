/*
 * Serializable holder of a post id, a kind id and an owner uid. owner_uid can be read but has no
 * setter in this class.
 */
package com.eltevio.dgc.entity;

public class ActsInfo implements java.io.Serializable {
    private String post_id;
    private String kind_id;
    private String owner_uid;

    public String getPost_id() { return post_id; }
    public void setPost_id(String post_id) { this.post_id = post_id; }
    public String getKind_id() { return kind_id; }
    public void setKind_id(String kind_id) { this.kind_id = kind_id; }
    public String getOwner_uid() { return owner_uid; }
}
