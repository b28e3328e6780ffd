// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, run as a local in-process IM.
package com.netease.nimlib.sdk.robot.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/** A robot message's attachment; no robots exist in the local IM, so none is ever received. */
public class RobotAttachment implements MsgAttachment {
    private final String fromRobotAccount;
    private final boolean robotSend;

    public RobotAttachment(String fromRobotAccount, boolean robotSend) {
        this.fromRobotAccount = fromRobotAccount;
        this.robotSend = robotSend;
    }

    public boolean isRobotSend() {
        return robotSend;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject o = new JSONObject();
        try {
            o.put("robotAccid", fromRobotAccount);
            o.put("clientMsgType", robotSend ? 2 : 1);
        } catch (JSONException ignored) {
        }
        return o.toString();
    }
}
