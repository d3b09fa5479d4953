/*
 * Wraps the Tencent IM SDK's TIMManager for live rooms. One shared instance logs in, joins a group
 * and remembers its id, sends text or JSON custom messages to that group, and hands incoming text
 * and custom elements to one listener. Every send reads the remembered groupId, which a successful
 * jionGroup sets and quitGroup or unInitialize clear, so login and join must succeed first.
 */
package com.cyvirio.shengkai.liveroom.roomutil.im;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The app's IM client for the live rooms: log in, join one group, send text and custom
 * (cmd + msg) messages to it, and pass the group's messages on to the listener.
 */
public class IMMessageMgr implements TIMMessageListener {

    private static IMMessageMgr instance;

    private final TIMManager manager = TIMManager.getInstance();
    private IMMessageListener listener;
    private String groupId;

    /**
     * synchronized so concurrent first calls create only one instance.
     */
    public static synchronized IMMessageMgr getInstance(Context context) {
        if (instance == null) {
            instance = new IMMessageMgr();
        }
        return instance;
    }

    private IMMessageMgr() {
        // Registered here once, so incoming messages reach onNewMessages for the life of the
        // singleton.
        manager.addMessageListener(this);
    }

    public void setIMMessageListener(IMMessageListener listener) {
        this.listener = listener;
    }

    public void initialize(String userID, String userSig, Callback callback) {
        manager.login(userID, userSig, wrap(callback));
    }

    public void setSelfProfile(String nickname, String faceUrl) {
        manager.modifySelfProfile(nickname, faceUrl, wrap(null));
    }

    /**
     * Unlike the other calls, the callback here is used directly and must not be null. groupId is
     * stored only after the server accepts the join, so a failed join leaves the previous value in
     * place.
     */
    public void jionGroup(String groupId, Callback callback) {
        manager.applyJoinGroup(groupId, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                IMMessageMgr.this.groupId = groupId;
                callback.onSuccess();
            }
        });
    }

    public void quitGroup(String groupId, Callback callback) {
        // groupId is cleared before the quit request, whatever its result, so later sends no
        // longer name the old group.
        this.groupId = null;
        manager.quitGroup(groupId, wrap(callback));
    }

    public void unInitialize() {
        groupId = null;
        manager.logout(wrap(null));
    }

    public void sendGroupTextMessage(String text, Callback callback) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        send(elem, callback);
    }

    public void sendRoomCustomMsg(String cmd, String msg, Callback callback) {
        CustomMessage message = new CustomMessage();
        message.cmd = cmd;
        message.msg = msg;
        TIMCustomElem elem = new TIMCustomElem();
        // The custom element carries the JSON as UTF-8 bytes; for example, cmd "like" and msg "1"
        // become {"cmd":"like","msg":"1"}.
        elem.setData(new Gson().toJson(message).getBytes(StandardCharsets.UTF_8));
        send(elem, callback);
    }

    private void send(TIMElem elem, Callback callback) {
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        manager.sendGroupMessage(groupId, message, wrap(callback));
    }

    /**
     * Never null: data that is not a CustomMessage gives one with empty cmd and msg.
     */
    public static CustomMessage decodeCustomMsg(String data) {
        CustomMessage message = null;
        try {
            message = new Gson().fromJson(data, CustomMessage.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Gson returns null for empty input, and syntax errors are caught above; both cases end in
        // a fresh CustomMessage whose fields default to empty strings.
        return message != null ? message : new CustomMessage();
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        // With no listener set, the messages are not read at all.
        if (listener == null) {
            return false;
        }
        for (TIMMessage msg : msgs) {
            TIMUserProfile sender = msg.getSenderProfile();
            // A message can hold several elements; each text or custom element becomes its own
            // listener call, and elements of other kinds are skipped.
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                if (elem instanceof TIMTextElem) {
                    listener.onGroupTextMessage(msg.getGroupId(), msg.getSender(), sender.getNickName(),
                            sender.getFaceUrl(), ((TIMTextElem) elem).getText());
                } else if (elem instanceof TIMCustomElem) {
                    // Custom data is decoded back from UTF-8, the inverse of sendRoomCustomMsg,
                    // and passed on as raw JSON for decodeCustomMsg.
                    listener.onGroupCustomMessage(msg.getGroupId(), msg.getSender(),
                            new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8));
                }
            }
        }
        return false;
    }

    /**
     * Adapts an optional app callback to the SDK's TIMCallBack; a null callback turns both results
     * into no-ops, which setSelfProfile and unInitialize rely on.
     */
    private static TIMCallBack wrap(Callback callback) {
        return new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        };
    }

    public interface Callback {
        void onError(int errCode, String errMsg);

        void onSuccess(Object... args);
    }

    public interface IMMessageListener {
        void onGroupTextMessage(String groupId, String userId, String nickName, String headPic, String text);

        void onGroupCustomMessage(String groupId, String userId, String customJson);
    }

    public static class CustomMessage {
        public String cmd = "";
        public String msg = "";
    }
}
