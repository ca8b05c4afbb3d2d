/*
 * A mutable pair of a display name and a drawable resource id.
 */
package com.eltevio.dgc.entity;

public class ItemEntity {
    private String itemName;
    private int drawableId;

    public String getItemName() { return itemName; }
    public void setItemName(String itemName) { this.itemName = itemName; }
    public int getDrawableId() { return drawableId; }
    public void setDrawableId(int drawableId) { this.drawableId = drawableId; }
}
