/*
 * Adds "load more" home results to a list that reuses the CourseListAdapter row holder and the
 * view_item_course layout. addRange appends a page and reports only that range. Binding fills the
 * thumbnail, name and description. bean.type picks the teacher line and which detail screen opens
 * on tap: type 1 opens CourseDetailActivity, type 2 opens ListenBookDetail.
 */
package com.cyvirio.shengkai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.activity.CourseDetailActivity;
import com.cyvirio.shengkai.activity.ListenBookDetail;
import com.cyvirio.shengkai.base.BaseRVAdapter;
import com.cyvirio.shengkai.http.HomeMoreBean;
import com.cyvirio.shengkai.utils.MyUtils;

import java.util.ArrayList;

public class LoadMoreAdapter extends BaseRVAdapter<CourseListAdapter.CourseItemHolder> {

    /**
     * The adapter owns this list and only grows it through addRange.
     */
    ArrayList<HomeMoreBean> datas = new ArrayList<>();

    @NonNull
    @Override
    public CourseListAdapter.CourseItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_course, parent, false);
        return new CourseListAdapter.CourseItemHolder(inflate);
    }

    public void addRange(ArrayList<HomeMoreBean> list) {
        int size = datas.size();
        datas.addAll(list);
        // Example: with 10 items and a page of 5, rows 10–14 are inserted.
        notifyItemRangeInserted(size, list.size());
    }

    @Override
    public void onBindViewHolder(@NonNull CourseListAdapter.CourseItemHolder holder, int position) {
        HomeMoreBean bean = datas.get(position);

        MyUtils.loadImg(holder.course_thumb, bean.thumb);
        holder.course_title.setText(bean.name);
        holder.course_desc.setText(bean.description);
        // Both extra lines are emptied on every bind, so a recycled row cannot keep text from an
        // earlier item.
        String str = "";
        holder.course_info2.setText(str);
        holder.course_study_num.setText(str);
        View.OnClickListener listener = null;
        // Type 1 shows "teacher·description" and opens the course detail; type 2 shows only the
        // teacher name and opens the listen-book detail.
        if (bean.type == 1) {
            str = bean.t_name + "·" + bean.t_desc;
            listener = v -> {
                CourseDetailActivity.start(v.getContext(), bean.id);
            };
        } else if (bean.type == 2) {
            str = bean.t_name;
            listener = v -> {
                ListenBookDetail.start(v.getContext(), bean.id);
            };
        }
        holder.course_teacher.setText(str);
        // For any other type the text is empty and the listener is null, which clears any click
        // handler left by an earlier use of the row.
        holder.itemView.setOnClickListener(listener);

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
