/*
 * A ResultApi that also carries an img_id string, readable only.
 */
package com.eltevio.dgc.entity.api;

public class CommUpImgApi extends ResultApi {
    private String img_id;

    public String getImg_id() { return img_id; }
}
