/*
 * Process-wide site id copied into each new CommonParams, so changing it affects only params built
 * afterwards.
 */
package com.solmelio.gansu.dao.config;

/** 公共参数 */
public class DaoConfig {

    /** 在线站点的id */
    public static final String ONLINE_SITE_ID = "1";

    /** 当前站点的id */
    public static String siteId = ONLINE_SITE_ID;

    /** 设为在线站点 */
    public static void initConfig() {
        siteId = ONLINE_SITE_ID;
    }
}
