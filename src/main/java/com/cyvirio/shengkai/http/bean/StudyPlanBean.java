/*
 * One study plan entry, a BasePlanBean whose getType always returns 1.
 */
package com.cyvirio.shengkai.http.bean;

public class StudyPlanBean extends BasePlanBean implements Comparable<StudyPlanBean> {

    public static final int STUDY_PLAN_TYPE = 1;

    public String id;
    public String name;
    public String teacher;
    public String thumb;
    public String description;
    public double jindu;
    public int length;
    public int type; //类型：1：课程 2：听书 3：讲座
    public int ifjihua;

    /**
     * Sorts ascending by ifjihua: comparing 0 against 1 gives -1, so the entry with 0 comes first.
     */
    @Override
    public int compareTo(StudyPlanBean o) {
        return ifjihua - o.ifjihua;
    }

    @Override
    public String getTitle() {
        return complete() == 1 ? "重播" : "播放";
    }

    @Override
    public int getType() {
        return STUDY_PLAN_TYPE;
    }

    /**
     * Uses an exact double comparison, so jindu 100.0 gives 1 and 99.9 gives 0. getTitle chooses
     * between its two strings from this result.
     */
    public int complete(){
      return   jindu == 100 ? 1:0;
    }
}
