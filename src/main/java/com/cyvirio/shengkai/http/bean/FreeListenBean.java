/*
 * Plain fields of the free listening course; its node list holds one FreeNode per lesson, with
 * media url, length and study_time.
 */
package com.cyvirio.shengkai.http.bean;

import java.util.ArrayList;

/**
 * The free listening course with its lessons.
 */
public class FreeListenBean {
    public String id;
    public String thumb;
    public String name;
    public ArrayList<FreeNode> node;

    public static class FreeNode {
        public String id;
        public String img;
        public String url;
        public String title;
        public int length;
        public int study_time;
    }
}
