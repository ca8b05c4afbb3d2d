/*
 * Serializable holder of a single post id, with a getter and a setter.
 */
package com.eltevio.dgc.entity;

public class MainImgsInfo implements java.io.Serializable {
    private String post_id;

    public String getPost_id() { return post_id; }
    public void setPost_id(String post_id) { this.post_id = post_id; }
}
