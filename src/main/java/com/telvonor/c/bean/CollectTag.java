/*
 * Data holder for four independent boolean flags with is/set accessors; none is derived from
 * another, and each reads false until its setter is called.
 */
package com.telvonor.c.bean;

public class CollectTag {


    /**
     * Primitive booleans, so a value that was never set cannot be told apart from an explicit
     * false.
     */
    private boolean allowCommunicate;
    private boolean hasCollectRecruit;
    private boolean hasSendResume;
    private boolean workable;

    public boolean isHasCollectRecruit() {
        return hasCollectRecruit;
    }

    public void setHasCollectRecruit(boolean hasCollectRecruit) {
        this.hasCollectRecruit = hasCollectRecruit;
    }

    public boolean isAllowCommunicate() {
        return allowCommunicate;
    }

    public void setAllowCommunicate(boolean allowCommunicate) {
        this.allowCommunicate = allowCommunicate;
    }

    public boolean isHasSendResume() {
        return hasSendResume;
    }

    public void setHasSendResume(boolean hasSendResume) {
        this.hasSendResume = hasSendResume;
    }

    public boolean isWorkable() {
        return workable;
    }

    public void setWorkable(boolean workable) {
        this.workable = workable;
    }
}
