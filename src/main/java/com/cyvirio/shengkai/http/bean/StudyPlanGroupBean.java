/*
 * A BasePlanBean whose getTitle returns the title given to the constructor and whose getType
 * returns 0. StudyPlanBean returns 1, so callers of getType can tell the two apart.
 */
package com.cyvirio.shengkai.http.bean;

public class StudyPlanGroupBean extends BasePlanBean {

    public StudyPlanGroupBean(String title) {
        this.groupTitle = title;
    }

    public String groupTitle;

    public static final int STUDY_PLAN_GROUP_TYPE = 0;

    @Override
    public String getTitle() {
        return groupTitle;
    }

    @Override
    public int getType() {
        return STUDY_PLAN_GROUP_TYPE;
    }
}
