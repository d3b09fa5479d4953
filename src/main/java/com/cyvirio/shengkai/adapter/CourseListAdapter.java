/*
 * Shows course rows with cover, title, description, teacher line, lecture count with price, and
 * learner count. No constructor changes the placeholder, so the default empty layout is used.
 * Tapping a row opens the detail screen for that course's id.
 */
package com.cyvirio.shengkai.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.activity.CourseDetailActivity;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.bean.CourseBean;
import com.cyvirio.shengkai.utils.MyUtils;

/***
 * 课程列表内容适配
 */
public class CourseListAdapter extends EmptyRecyclerAdapter<CourseBean, CourseListAdapter.CourseItemHolder> {
    private static final String TAG = CourseListAdapter.class.getSimpleName();

    @Override
    public CourseItemHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_course, parent, false);
        return new CourseItemHolder(convertView);
    }

    @Override
    public void onBindViewHolder2(CourseItemHolder holder, int position) {
        CourseBean bean = getItem(position);
        MyUtils.loadImg(holder.course_thumb, bean.thumb);
        holder.course_title.setText(bean.name);
        holder.course_desc.setText(bean.description);
        // Joins the two fields with a middle dot, so A and B give A·B.
        holder.course_teacher.setText(bean.t_name + "·" + bean.t_desc);
        // price goes through %s, so any type prints through its string form: a node_num of 10 with
        // a price of 99 gives 10讲/¥99. node_num must be an integer type.
        holder.course_info2.setText(String.format("%d讲/¥%s", bean.node_num, bean.price));
        // A study_num of 250 gives 250人加入学习.
        holder.course_study_num.setText(String.format("%d人加入学习", bean.study_num));
        holder.itemView.setOnClickListener(v -> {
            // The logged position is the one captured when this row was bound.
            Log.e(TAG, "onBindViewHolder2: " + position);
            CourseDetailActivity.start(v.getContext(), bean.id);
        });
        // The badge is hidden explicitly in the else branch because holders are reused. A holder
        // last bound to a tag 3 course would otherwise keep showing it.
        if (bean.tag==3){
            holder.show_new_book.setVisibility(View.VISIBLE);
        }else {
            holder.show_new_book.setVisibility(View.GONE);
        }

    }

    public static class CourseItemHolder extends BaseRVHolder {

        @BindView(R.id.course_thumb)
        public ImageView course_thumb;
        @BindView(R.id.course_title)
        public TextView course_title;
        @BindView(R.id.course_desc)
        public TextView course_desc;
        @BindView(R.id.course_teacher)
        public TextView course_teacher;
        @BindView(R.id.course_info2)
        public TextView course_info2;
        @BindView(R.id.course_study_num)
        public TextView course_study_num;
        @BindView(R.id.show_new_book)
        public ImageView show_new_book;

        public CourseItemHolder(View itemView) {
            super(itemView);
        }
    }
}
