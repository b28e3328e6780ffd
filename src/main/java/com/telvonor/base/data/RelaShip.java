/*
 * Read-only holder filled from JSON; the int fields are 0 when absent, which by the class
 * comment's rules means neither employer nor guest user.
 */
package com.telvonor.base.data;

import java.io.Serializable;

/**
 * 与聊天对象的关系：relation > 0 表示对方是雇主，isGuestUser == 1 表示伯乐推雇主，alias 为备注名。
 */
public class RelaShip implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;
    private int relation;
    private int isGuestUser;
    private String alias;

    public String getUserId() {
        return userId;
    }

    public int getRelation() {
        return relation;
    }

    public int getIsGuestUser() {
        return isGuestUser;
    }

    public String getAlias() {
        return alias;
    }
}
