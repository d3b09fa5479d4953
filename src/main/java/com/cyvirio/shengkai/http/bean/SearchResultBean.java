/*
 * Holds search hits grouped by kind in four lists, each with its own element type declared as an
 * inner class.
 */
package com.cyvirio.shengkai.http.bean;

import java.util.ArrayList;

public class SearchResultBean {
    public ArrayList<SearchAudioBean> audio;
    public ArrayList<SearchCourseBean> course;
    public ArrayList<SearchLectureBean> lecture;
    public ArrayList<SearchBookBean> books;

    /**
     * These inner classes are not static, so creating one from Java needs an enclosing
     * SearchResultBean instance, as in outer.new SearchAudioBean().
     */
    public class SearchAudioBean {
        public String id;
        public String thumb;
        public int length;
        public String description;
        public String teacher;
        public String name;
    }

    public class SearchCourseBean {
        public String id;
        public String name;
        public String teacher;
        public String thumb;
        public String description;
    }

    public class SearchLectureBean {
        public String id;
        public String name;
        public String teacher;
        public int length;
        public String thumb;
        public String description;
    }

    /**
     * Unlike the other three, uses title and des rather than name and description.
     */
    public class SearchBookBean {
        public String id;
        public String title;
        public String thumb;
        public String des;
    }
}
