/*
 * Plain holder pairing qid and url with a list of LiveMsgBean messages in news.
 */
package com.cyvirio.shengkai.http.bean;

import java.util.ArrayList;

public class LivePlayBean {
    public String qid;
    public String url;
    public ArrayList<LiveMsgBean> news;
}
