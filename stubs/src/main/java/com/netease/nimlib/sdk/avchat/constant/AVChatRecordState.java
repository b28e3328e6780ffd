// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, run as a local in-process IM.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatRecordState {
    Success(1), Missed(2), Rejected(3), Canceled(4);

    private final int value;

    AVChatRecordState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AVChatRecordState stateOfValue(int value) {
        for (AVChatRecordState s : values()) {
            if (s.value == value) {
                return s;
            }
        }
        return Canceled;
    }
}
