// Stand-in for XXPermissions (not served here): only the members this app calls.
package com.hjq.permissions;

import java.util.List;

/** Result of a permission request. */
public interface OnPermission {

    /** granted: those granted; all: every requested permission was granted. */
    void hasPermission(List<String> granted, boolean all);

    /** denied: those refused; quick: some were refused for good ("don't ask again"). */
    void noPermission(List<String> denied, boolean quick);
}
