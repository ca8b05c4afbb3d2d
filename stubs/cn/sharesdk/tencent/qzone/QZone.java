package cn.sharesdk.tencent.qzone;

/** Stand-in for the share SDK's QZone platform: its name only. */
public class QZone {
    public static final String NAME = "QZone";
}
