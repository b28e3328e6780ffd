/*
 * Holds one avatar string filled from JSON; there is no setter and no constructor besides the
 * default.
 */
package com.telvonor.base.data;

import java.io.Serializable;

/**
 * 首页收入排行的一项（首页只用头像）。
 */
public class RankBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
