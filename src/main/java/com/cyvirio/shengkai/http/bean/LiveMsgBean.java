/*
 * A chat message whose constructors all chain to the one-argument form, which sets type 0 and
 * stamps create_time as Unix seconds (currentTimeMillis / 1000). id is never set here.
 */
package com.cyvirio.shengkai.http.bean;

public class LiveMsgBean {
    public String id;
    public String nickname;
    public String content;
    public long create_time;

    public int type = 0; // 0为普通messsage，1为dialog，2为log

    public LiveMsgBean(String msg) {
        this.content = msg;
        this.create_time = System.currentTimeMillis() / 1000;
        this.type = 0;
    }

    public LiveMsgBean(String nickname, String msg) {
        this(msg);
        this.nickname = nickname;
    }

    /**
     * new LiveMsgBean("a", "hi", 2) ends with content "hi", nickname "a" and type 2.
     */
    public LiveMsgBean(String nickname, String msg, int type) {
        this(nickname, msg);
        this.type = type;
    }
}
