/*
 * A label name and colour that this class lets callers read but not set.
 */
package com.eltevio.dgc.entity;

public class AuthGroupInfo {
    private String label_name;
    private String label_color;

    public String getLabel_name() { return label_name; }
    public String getLabel_color() { return label_color; }
}
