// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.impl.provider;

import com.netease.nim.uikit.api.model.robot.RobotInfoProvider;
import com.netease.nimlib.sdk.robot.model.NimRobotInfo;

import java.util.ArrayList;
import java.util.List;

/** The local IM has no robots. */
public class DefaultRobotInfoProvider implements RobotInfoProvider {
    @Override
    public NimRobotInfo getRobotByAccount(String account) {
        return null;
    }

    @Override
    public List<NimRobotInfo> getAllRobotAccounts() {
        return new ArrayList<>();
    }
}
