// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.api.model.robot;

import com.netease.nimlib.sdk.robot.model.NimRobotInfo;

import java.util.List;

public interface RobotInfoProvider {
    NimRobotInfo getRobotByAccount(String account);

    List<NimRobotInfo> getAllRobotAccounts();
}
