/*
 * Plain holder of a list of CourseNodeBean in data plus an int last_play.
 */
package com.cyvirio.shengkai.http.bean;

import java.util.ArrayList;

public class SuperCourseNodeBean {
    public ArrayList<CourseNodeBean> data;
    public int last_play;

}
