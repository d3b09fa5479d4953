/*
 * A teacher's profile with a list of audio items that can each be turned into a BookBean.
 */
package com.cyvirio.shengkai.http.bean;

import java.util.List;

public class TeacherBean {
    public String id;
    public String name;
    public String thumb;
    public String description;
    public List<TeacherAudioBean> audio;
    public String head_num;
    public int num;

    /**
     * An inner class, not static, so building one from Java needs an enclosing TeacherBean.
     */
    public class TeacherAudioBean {
        public String id;
        public String thumb;
        public String name;
        public String description;
        public int length;

        /**
         * Copies id, name, thumb, length and description into a new BookBean. Any other BookBean
         * fields keep what its no-argument constructor leaves them.
         */
        public BookBean convert() {
            BookBean bookBean = new BookBean();
            bookBean.id = id;
            bookBean.name = name;
            bookBean.thumb = thumb;
            bookBean.length = length;
            bookBean.description = description;
            return bookBean;
        }

    }


}
