/*
 * Shared constants: the client version string and the integer codes that post requests send as
 * act_kind or as top type.
 */
package com.eltevio.dgc.entity;

public class Constants {
    /** Client version sent as s_client with every request. */
    public static final String XQ_INNER_VER = "fight_android_1.0";
    /** act_kind of a collect act (bbs_act_add / bbs_act_del). */
    public static final int ACT_KIND_COLLECT = 1;
    /** act_kind of a report act, sent with its reason. */
    public static final int ACT_KIND_REPORT = 2;
    /** act_kind of a feedback act on a post, sent with its text. */
    public static final int ACT_KIND_FEEDBACK = 3;
    /** Top types of setTopPostRecommend / cancelTopPost. */
    public static final int TOP_TYPE_HOT = 1;
    /**
     * Reaches the server through requestTop's type argument.
     */
    public static final int TOP_TYPE_RECOMMEND = 2;
    /**
     * The type that requestSetSlide sends.
     */
    public static final int TOP_TYPE_SLIDE = 3;
}
