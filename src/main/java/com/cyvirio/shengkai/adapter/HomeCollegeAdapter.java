/*
 * Shows a list of colleges as thumbnail-only rows in a RecyclerView. Each row inflates
 * view_item_home_college, loads the college's thumb image through MyUtils.loadImg, and opens
 * CollegeActivity with that college's bean when tapped.
 */
package com.cyvirio.shengkai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.activity.CollegeActivity;
import com.cyvirio.shengkai.base.BaseRVAdapter;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.bean.CollegeBean;
import com.cyvirio.shengkai.utils.MyUtils;

import java.util.List;

public class HomeCollegeAdapter extends BaseRVAdapter<HomeCollegeAdapter.CollegeHolder> {
    /**
     * The caller's list is kept as is, not copied, so any change made to it later must be followed
     * by a notify call before it shows.
     */
    private final List<CollegeBean> colleges;

    public HomeCollegeAdapter(List<CollegeBean> colleges) {
        this.colleges = colleges;
    }

    @Override
    public CollegeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_home_college, parent, false);
        return new CollegeHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull CollegeHolder holder, int position) {
        CollegeBean bean = colleges.get(position);
        MyUtils.loadImg(holder.college_thumb, bean.thumb);
        // The lambda captures this position's bean, so each rebind replaces the listener and a
        // recycled row never opens a stale college.
        holder.itemView.setOnClickListener(view -> {
            CollegeActivity.start(view.getContext(), bean);
        });
    }

    @Override
    public int getItemCount() {
        return colleges.size();
    }

    /**
     * college_thumb is set by HomeCollegeAdapter$CollegeHolder_ViewBinding and cleared again by
     * its unbind.
     */
    class CollegeHolder extends BaseRVHolder {
        @BindView(R.id.college_thumb)
        ImageView college_thumb;

        public CollegeHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
