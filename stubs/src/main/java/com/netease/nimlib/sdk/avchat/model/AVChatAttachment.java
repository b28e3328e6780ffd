// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, run as a local in-process IM.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/** The record of a call: its type, how it ended and how long it lasted (seconds). */
public class AVChatAttachment implements MsgAttachment {
    private AVChatType type = AVChatType.AUDIO;
    private AVChatRecordState state = AVChatRecordState.Canceled;
    private int duration;

    public AVChatAttachment() {
    }

    public AVChatAttachment(AVChatType type, AVChatRecordState state, int duration) {
        this.type = type;
        this.state = state;
        this.duration = duration;
    }

    public AVChatType getType() {
        return type;
    }

    public AVChatRecordState getState() {
        return state;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject o = new JSONObject();
        try {
            o.put("type", type.getValue());
            o.put("status", state.getValue());
            o.put("duration", duration);
        } catch (JSONException ignored) {
        }
        return o.toString();
    }

    public static AVChatAttachment fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new AVChatAttachment(AVChatType.typeOfValue(o.optInt("type", 1)),
                    AVChatRecordState.stateOfValue(o.optInt("status", 4)), o.optInt("duration"));
        } catch (JSONException e) {
            return new AVChatAttachment();
        }
    }
}
