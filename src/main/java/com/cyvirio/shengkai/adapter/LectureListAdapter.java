/*
 * Lists lectures in a RecyclerView with the shared view_item_course layout. For the bean at each
 * position, binding loads the thumbnail and fills in the title, description and teacher. It also
 * builds a line from the formatted length and price, and a count of people studying. Tapping a row
 * opens LectureDetailActivity with the lecture id. The adapter reads the caller's list directly
 * for both the count and the binding.
 */
package com.cyvirio.shengkai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.activity.LectureDetailActivity;
import com.cyvirio.shengkai.base.BaseRVAdapter;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.bean.LectureBean;
import com.cyvirio.shengkai.utils.MyUtils;

import java.util.ArrayList;

public class LectureListAdapter extends BaseRVAdapter<LectureListAdapter.LectureItemHolder> {
    /**
     * The list is held by reference; if it changes outside the adapter, notify must be called.
     */
    private final ArrayList<LectureBean> lectureBeans;

    public LectureListAdapter(ArrayList<LectureBean> lectureBeans) {
        this.lectureBeans = lectureBeans;
    }

    @Override
    public LectureItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_course, parent, false);
        return new LectureItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(LectureItemHolder holder, int position) {
        LectureBean bean = lectureBeans.get(position);
        MyUtils.loadImg(holder.course_thumb, bean.thumb);
        holder.course_title.setText(bean.name);
        holder.course_desc.setText(bean.description);
        holder.course_teacher.setText(bean.teacher);
        // MyUtils.time2str decides how length is written. The price follows a slash and a yuan
        // sign, giving "<time>/¥199" for a price of 199.
        holder.course_info2.setText(String.format("%s/¥%s", MyUtils.time2str(bean.length, true), bean.price));
        // %d needs an integer study_num: 25 gives "25人加入学习", or "25 people joined study".
        holder.course_study_num.setText(String.format("%d人加入学习", bean.study_num));
        holder.itemView.setOnClickListener(view -> {
            // Only the lecture id is passed, so the detail screen loads its own data.
            LectureDetailActivity.start(view.getContext(), bean.id);
        });
    }

    @Override
    public int getItemCount() {
        return lectureBeans.size();
    }

    /**
     * The fields are filled by LectureListAdapter$LectureItemHolder_ViewBinding.
     */
    class LectureItemHolder extends BaseRVHolder {
        @BindView(R.id.course_thumb)
        ImageView course_thumb;
        @BindView(R.id.course_title)
        TextView course_title;
        @BindView(R.id.course_desc)
        TextView course_desc;
        @BindView(R.id.course_teacher)
        TextView course_teacher;
        @BindView(R.id.course_info2)
        TextView course_info2;
        @BindView(R.id.course_study_num)
        TextView course_study_num;

        public LectureItemHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
