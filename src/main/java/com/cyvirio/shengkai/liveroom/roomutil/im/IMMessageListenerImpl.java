/*
 * Gives every IM callback an empty default so a subclass overrides only the events it needs; raw
 * group custom strings are decoded before they reach the typed overload, and debug lines are
 * logged at error level.
 */
package com.cyvirio.shengkai.liveroom.roomutil.im;

import android.util.Log;

import com.tencent.imsdk.TIMUserProfile;

import java.util.ArrayList;

public class IMMessageListenerImpl implements IMMessageMgr.IMMessageListener {
    private static final String TAG = IMMessageListenerImpl.class.getSimpleName();

    public void onGroupTextMessage(String groupId, String userId, String nickName, String headPic, String text) {
    }

    /**
     * Final so a subclass cannot skip decoding: it overrides the CustomMessage overload below,
     * which receives the result of IMMessageMgr.decodeCustomMsg.
     */
    public final void onGroupCustomMessage(String groupId, String userId, String custom) {
        IMMessageMgr.CustomMessage msg = IMMessageMgr.decodeCustomMsg(custom);
        onGroupCustomMessage(groupId, userId, msg);
    }

    public void onGroupCustomMessage(String groupId, String userId, IMMessageMgr.CustomMessage customMessage) {
    }

    public void onGroupMemberEnter(String groupId, ArrayList<TIMUserProfile> userProfiles) {
    }

    public void onGroupMemberExit(String groupId, ArrayList<TIMUserProfile> userProfileList) {
    }

    public void onGroupDestroyed(String groupId) {
    }

    public void onC2CCustomMessage(String userId, String nickName, String cmd) {
    }

    public void onConnected() {
    }

    public void onDisconnected() {
    }

    public void onDebugLog(String line) {
        Log.e(TAG, "onDebugLog: " + line);
    }

    public void onForceOffline() {
    }
}
