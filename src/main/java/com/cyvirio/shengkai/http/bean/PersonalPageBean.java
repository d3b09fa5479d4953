/*
 * Plain holder of a personal page: profile fields, follow and fan counts, relation_type, and lists
 * of PersonalNoteBean notes and BookListBean likes. id has package access, unlike the others.
 */
package com.cyvirio.shengkai.http.bean;

import java.util.ArrayList;

public class PersonalPageBean {
    public String headimgurl;
    String id;
    public String nickname;
    public String voids;
    public int follow_num;
    public int fans_num;
    public String introduce;
    public int relation_type;
    public ArrayList<PersonalNoteBean> note_list;
    public ArrayList<BookListBean> like_list;
}
