/*
 * Holds a college's course list and its audio book list. Both element types report a row type
 * through ICollegeResultBean, 1 for courses and 2 for books, so one adapter can mix them in a
 * single list.
 */
package com.cyvirio.shengkai.http.bean;

import java.util.ArrayList;

/**
 * A college's courses (row type 1) and audio books (row type 2).
 */
public class CollegeResultBean {
    public ArrayList<CollegeCourseBean> course;
    public ArrayList<CollegeListenBean> audio;

    /**
     * Lets rows of both kinds sit in one list typed by this interface, with getType choosing the
     * layout.
     */
    public interface ICollegeResultBean {
        int getType();
    }

    public static class CollegeCourseBean implements ICollegeResultBean {
        public String id;
        public String thumb;
        public String name;
        public String description;
        public String t_name;
        public String price;
        public int node_num;
        public int study_num;

        @Override
        public int getType() {
            return 1;
        }
    }

    public static class CollegeListenBean implements ICollegeResultBean {
        public String id;
        public String thumb;
        public String url;
        public String name;
        public String description;
        public int length;

        @Override
        public int getType() {
            return 2;
        }
    }
}
