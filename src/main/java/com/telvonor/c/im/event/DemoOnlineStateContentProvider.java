package com.telvonor.c.im.event;

import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

/**
 * Online state text beside a contact. The app subscribes to no online-state events, so no state
 * is known and nothing is shown.
 */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {

    @Override
    public String getSimpleDisplay(String account) {
        return null;
    }

    @Override
    public String getDetailDisplay(String account) {
        return null;
    }
}
