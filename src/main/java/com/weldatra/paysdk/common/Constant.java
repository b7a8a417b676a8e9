package com.weldatra.paysdk.common;

public class Constant {
    /** Set once the matching tracker has started; nothing in this app starts one. */
    public static boolean MonitorInit = false;
    public static boolean GDTSDKINIT = false;
    public static boolean TouTiaoInit = false;
}
