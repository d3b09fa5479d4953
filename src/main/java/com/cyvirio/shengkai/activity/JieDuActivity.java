/*
 * Loads the teacher list from ListenBookApi.teachers and shows each teacher as a row with an
 * avatar, a name, a count line and a nested RecyclerView of that teacher's audio items. onCreate
 * starts the request, and initViews installs JieListAdapter once data arrives. JieListAdapter
 * builds a new JieBookAdapter for the nested list each time a row is bound. Tapping a row opens
 * AuthorActivity for that teacher's id.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.base.BaseRVAdapter;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.ListenBookApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.http.bean.TeacherBean;
import com.cyvirio.shengkai.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class JieDuActivity extends BaseActivity {
    @BindView(R.id.jiedu_list)
    RecyclerView jiedu_list;

    public static void start(Context context) {
        Intent starter = new Intent(context, JieDuActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the success path is handled here, and result.info becomes the outer adapter's
        // backing list.
        RetrofitUtils.getHttpService(ListenBookApi.class)
                .teachers()
                .subscribe(new HttpCallBack2<Result<ArrayList<TeacherBean>>>(this) {
                    @Override
                    public void onSuccess(Result<ArrayList<TeacherBean>> result) {
                        initViews(result.info);
                    }
                });
    }

    private void initViews(ArrayList<TeacherBean> info) {
        // The adapter keeps a reference to info, so later changes to that list show only after
        // RecyclerView is notified.
        JieListAdapter adapter = new JieListAdapter(info);
        jiedu_list.setAdapter(adapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_jie_du;
    }

    /**
     * The outer adapter has one row per TeacherBean, in the order the server returned them.
     */
    class JieListAdapter extends BaseRVAdapter<JieListAdapter.JieViewHolder> {
        private final ArrayList<TeacherBean> teacherBeans;

        public JieListAdapter(ArrayList<TeacherBean> teacherBeans) {
            this.teacherBeans = teacherBeans;
        }

        @NonNull
        @Override
        public JieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_jiedu, parent, false);
            return new JieViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull JieViewHolder holder, int position) {
            TeacherBean teacherBean = teacherBeans.get(position);
            // The avatar is drawn as a circle from thumb by MyUtils.loadCircleImg.
            MyUtils.loadCircleImg(holder.author_head, teacherBean.thumb);
            holder.author_name.setText(teacherBean.name);
            // Count line, e.g. num 12 and head_num 340 give "共12本  340人听过"; %d needs num to be an
            // integer type or format throws, while head_num is inserted through %s.
            holder.author_desc.setText(String.format("共%d本  %s人听过", teacherBean.num, teacherBean.head_num));
            // BookAdapter
            JieBookAdapter jieBookAdapter = new JieBookAdapter(teacherBean.audio);
            // A fresh JieBookAdapter is set on every bind, so a recycled row always shows the
            // audio list of the teacher now at this position.
            holder.teacher_audio_list.setAdapter(jieBookAdapter);
            // The listener captures this row's teacherBean, and rebinding replaces it, so a
            // recycled row opens the right author.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AuthorActivity.start(view.getContext(), teacherBean.id);
                }
            });
        }


        @Override
        public int getItemCount() {
            return teacherBeans.size();
        }

        class JieViewHolder extends BaseRVHolder {
            @BindView(R.id.teacher_audio_list)
            RecyclerView teacher_audio_list;
            @BindView(R.id.author_head)
            ImageView author_head;
            @BindView(R.id.author_name)
            TextView author_name;
            @BindView(R.id.author_desc)
            TextView author_desc;

            public JieViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * The inner adapter for one teacher's audio items shows only a thumbnail and a title per item.
     */
    class JieBookAdapter extends BaseRVAdapter<JieBookAdapter.JieBookHolder> {
        private final List<TeacherBean.TeacherAudioBean> audioBeans;

        public JieBookAdapter(List<TeacherBean.TeacherAudioBean> audioBeans) {
            this.audioBeans = audioBeans;
        }

        @NonNull
        @Override
        public JieBookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_jie_book, parent, false);
            return new JieBookHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull JieBookHolder holder, int position) {
            TeacherBean.TeacherAudioBean audioBean = audioBeans.get(position);
            // The thumbnail uses MyUtils.loadImg, not the circular loader used for the avatar.
            MyUtils.loadImg(holder.teacher_audio_thumb, audioBean.thumb);
            holder.teacher_audio_title.setText(audioBean.name);
        }


        @Override
        public int getItemCount() {
            return audioBeans.size();
        }

        class JieBookHolder extends BaseRVHolder {
            @BindView(R.id.teacher_audio_thumb)
            ImageView teacher_audio_thumb;
            @BindView(R.id.teacher_audio_title)
            TextView teacher_audio_title;

            public JieBookHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
