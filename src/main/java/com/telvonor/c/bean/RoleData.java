/*
 * Holds a role's id, name, two image strings and whether the account owns it, plus a checked flag
 * that setChecked can change.
 */
package com.telvonor.c.bean;

import java.io.Serializable;

/**
 * A role the account can take; checked is a UI flag only.
 */
public class RoleData implements Serializable {

    private String id;
    private String roleName;
    private String selectImage;
    private String defaultImage;
    /**
     * owned comes with the data; checked starts false on a new instance.
     */
    private boolean owned;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSelectImage() {
        return selectImage;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public boolean isOwned() {
        return owned;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
