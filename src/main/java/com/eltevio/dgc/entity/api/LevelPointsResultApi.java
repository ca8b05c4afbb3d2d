/*
 * A ResultApi that also carries the integers exp and point.
 */
package com.eltevio.dgc.entity.api;

public class LevelPointsResultApi extends ResultApi {
    private int exp;
    private int point;

    public int getExp() { return exp; }
    public int getPoint() { return point; }
}
