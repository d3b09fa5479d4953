/*
 * Plain fields of one book list page, with its books as GoodBookBean rows; each row keys its book
 * by audio_id rather than id.
 */
package com.cyvirio.shengkai.http.bean;

import java.util.ArrayList;

/**
 * A book list with its books.
 */
public class GoodBookListDetailBean {
    public String id;
    public String img;
    public String title;
    public int count;
    public String clicks;
    public String epilogue;
    public int iflike;  // 0 已收藏
    public ArrayList<GoodBookBean> list;

    public static class GoodBookBean {
        public String audio_id;
        public String thumb;
        public String url;
        public String name;
        public String audio_blurb;
        public int length;
        public int ifbuy;
    }
}
