package com.telvonor.base.utils;

/**
 * 公共常量。
 */
public class Constants {

    /** 分页请求每页条数 */
    public static final int PAGE_SIZE = 10;

    /** 偏好键：我的页顶部活动图的服务端答复（已缓存则不再请求） */
    public static final String ACT_4_YEARS_PRE = "act_4_years_pre";

    private Constants() {
    }
}
