// Stand-in for com.tencent.imsdk.TIMManager (Tencent IM; its native core cannot run on this JVM), cut
// down to a group chat, with TIMGroupManager's join/quit, TIMFriendshipManager's profile setting and
// TIMConversation's sending folded in. The groups live in this process: each TIMManager is one client
// (getInstance() is the app's; new TIMManager() is another member in the same process), and a message
// sent to a group reaches, through the main Looper, the listeners of every other client that has
// joined it. Callbacks are called at once; error code -1 with a reason for a refused call.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    private static final Map<String, Set<TIMManager>> groups = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private TIMUserProfile self;

    public static TIMManager getInstance() {
        return instance;
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            cb.onError(-1, "identifier and userSig are required");
            return;
        }
        leaveAllGroups();
        self = new TIMUserProfile(identifier, null, null);
        cb.onSuccess();
    }

    public void logout(TIMCallBack cb) {
        leaveAllGroups();
        self = null;
        cb.onSuccess();
    }

    public void modifySelfProfile(String nickName, String faceUrl, TIMCallBack cb) {
        if (self == null) {
            cb.onError(-1, "not logged in");
            return;
        }
        self = new TIMUserProfile(self.getIdentifier(), nickName, faceUrl);
        cb.onSuccess();
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        if (self == null || TextUtils.isEmpty(groupId)) {
            cb.onError(-1, self == null ? "not logged in" : "no group id");
            return;
        }
        synchronized (groups) {
            Set<TIMManager> members = groups.get(groupId);
            if (members == null) {
                members = new LinkedHashSet<>();
                groups.put(groupId, members);
            }
            members.add(this);
        }
        cb.onSuccess();
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        synchronized (groups) {
            Set<TIMManager> members = groups.get(groupId);
            if (members == null || !members.remove(this)) {
                cb.onError(-1, "not a member of " + groupId);
                return;
            }
            if (members.isEmpty()) {
                groups.remove(groupId);
            }
        }
        cb.onSuccess();
    }

    public void sendGroupMessage(String groupId, TIMMessage msg, TIMCallBack cb) {
        List<TIMManager> others;
        synchronized (groups) {
            Set<TIMManager> members = groups.get(groupId);
            if (members == null || !members.contains(this)) {
                cb.onError(-1, "not a member of " + groupId);
                return;
            }
            others = new ArrayList<>(members);
        }
        others.remove(this);
        msg.sender = self;
        msg.groupId = groupId;
        for (TIMManager member : others) {
            handler.post(() -> {
                for (TIMMessageListener listener : member.listeners) {
                    listener.onNewMessages(Collections.singletonList(msg));
                }
            });
        }
        cb.onSuccess();
    }

    private void leaveAllGroups() {
        synchronized (groups) {
            for (Set<TIMManager> members : groups.values()) {
                members.remove(this);
            }
            groups.values().removeIf(Set::isEmpty);
        }
    }
}
