/*
 * Callback that PunchHelper runs once the location range check passes.
 */
package com.telvonor.c.ui.activity.attendance;

interface PunchCallBack {
    void onSuccess(String msg);
}
