/*
 * Shows one college: it takes a CollegeBean from the launching intent, sets the header image and
 * title, and fetches the college's content by id. It then fills two RecyclerViews, one from the
 * response's course list and one from its audio list. Both use CollegeListAdapter, which picks
 * each row's layout and binding from the item's own getType(). In the audio list, the button on a
 * row asks ListenBookDetail.CheckBookAudition to allow the play. Only when that succeeds is a
 * one-item PlayInfo handed to MyPlayer.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.adapter.BookListAdapter;
import com.cyvirio.shengkai.adapter.CourseListAdapter;
import com.cyvirio.shengkai.adapter.EmptyRecyclerAdapter;
import com.cyvirio.shengkai.base.BaseFloatActivity;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.CourseApi;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.CollegeBean;
import com.cyvirio.shengkai.http.bean.CollegeResultBean;
import com.cyvirio.shengkai.http.bean.PlayInfo;
import com.cyvirio.shengkai.http.bean.PlayListItem;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.myplayer.MyPlayer;
import com.cyvirio.shengkai.myview.SmartImgView;
import com.cyvirio.shengkai.utils.MyUtils;

import java.util.ArrayList;
import java.util.Collections;

public class CollegeActivity extends BaseFloatActivity {

    /**
     * Extra key that start writes and onCreate reads back with getParcelableExtra, so the two must
     * stay in step.
     */
    private static final String COLLEGE = "COLLEGE";
    public static void start(Context context, CollegeBean college){
        Intent intent = new Intent(context, CollegeActivity.class);
        intent.putExtra(COLLEGE, college);
        context.startActivity(intent);
    }

    /**
     * Filled by CollegeActivity_ViewBinding from the ids of R.layout.activity_college and set to
     * null again by its unbind.
     */
    @BindView(R.id.college_list_course) RecyclerView college_list_course;
    @BindView(R.id.college_list_listen) RecyclerView college_list_listen;
    @BindView(R.id.page_header_img) SmartImgView page_header_img;

    @Override
    protected int getLayout() {
        return R.layout.activity_college;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no college extra the screen keeps its empty lists and no request is sent.
        CollegeBean college = getIntent().getParcelableExtra(COLLEGE);
        if (college == null) {
            return;
        }
        MyUtils.loadImg(page_header_img, college.img);
        getSupportActionBar().setTitle(college.name);

        // The adapters are only built inside onSuccess, so both lists stay without an adapter
        // until the xueyuan_list response for college.id arrives.
        RetrofitUtils.getHttpService(CourseApi.class)
                .xueyuan_list(college.id)
                .subscribe(new HttpDlgCallBack<Result<CollegeResultBean>>(this) {
                    @Override
                    public void onSuccess(Result<CollegeResultBean> result) {
                        initViews(result.info);
                    }
                });
    }

    private void initViews(CollegeResultBean collegeResult) {
        // A row's branch depends on its item's getType(), not on which list it came from.
        // OnAudition is called only from type 2 rows, so this override matters only if the course
        // list holds type 2 items.
        CollegeListAdapter course_adapter = new CollegeListAdapter() {
            @Override
            public void OnAudition(CollegeResultBean.CollegeListenBean bean) {
            }
        };
        // Copying into a new ArrayList turns the course list into the adapter's element type,
        // ICollegeResultBean.
        course_adapter.setDatas(new ArrayList<>(collegeResult.course));
        college_list_course.setAdapter(course_adapter);

        CollegeListAdapter listen_adapter = new CollegeListAdapter() {
            @Override
            public void OnAudition(CollegeResultBean.CollegeListenBean bean) {
                // The single-entry playlist is built from the row's id, thumb, url, name and
                // length before the check runs, but it is queued only inside onSuccess below.
                final PlayInfo playInfo = new PlayInfo(PlayInfo.NOTES_TYPE_LISTEN, new ArrayList<>(Collections.singletonList(
                        new PlayListItem(bean.id, bean.thumb, bean.url, bean.name, bean.length))));
                AuditionCallback callback = new AuditionCallback(CollegeActivity.this) {
                    @Override
                    public void onSuccess() {
                        MyPlayer.get().addPlayInfo(playInfo);
                    }
                };
                // Nothing reaches MyPlayer unless CheckBookAudition calls the callback's
                // onSuccess.
                ListenBookDetail.CheckBookAudition(bean.id, callback);
            }
        };
        listen_adapter.setDatas(new ArrayList<>(collegeResult.audio));
        college_list_listen.setAdapter(listen_adapter);
    }

    /**
     * As an inner class it holds a reference to the activity. Subclasses supply only OnAudition,
     * which type 2 rows call from their listen button.
     */
    abstract class CollegeListAdapter extends EmptyRecyclerAdapter<CollegeResultBean.ICollegeResultBean, BaseRVHolder> {
        @Override
        public BaseRVHolder onCreateViewHolder2(ViewGroup parent, int type) {
            // Type 1 gets a course card and type 2 a listen-book card; any other type gets null.
            if (type == 1) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_course, parent, false);
                return new CourseListAdapter.CourseItemHolder(itemView);
            } else if (type == 2) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_listen_book, parent, false);
                return new BookListAdapter.ListenItemHolder(itemView);
            }
            return null;
        }
        @Override
        public int getItemViewType2(int position) {
            // The view type is whatever the item at that position returns from getType(), so the
            // layout follows the data.
            return datas.get(position).getType();
        }
        @Override
        public void onBindViewHolder2(BaseRVHolder base_holder, int position) {
            // Both the holder cast and the item cast follow the same type check, so a type 1 row
            // is always bound as CourseItemHolder with a CollegeCourseBean.
            if (getItemViewType2(position) == 1) {
                CourseListAdapter.CourseItemHolder holder = cast(base_holder);
                final CollegeResultBean.CollegeCourseBean bean = cast(getItem(position));
                MyUtils.loadImg(holder.course_thumb, bean.thumb);
                holder.course_title.setText(bean.name);
                holder.course_desc.setText(bean.description);
                holder.course_teacher.setText(bean.t_name);
                // With node_num 12 and price "99" this shows "12讲/¥99".
                holder.course_info2.setText(String.format("%d讲/¥%s", bean.node_num, bean.price));
                holder.course_study_num.setText(String.format("%d人加入学习", bean.study_num));
                holder.itemView.setOnClickListener(view -> CourseDetailActivity.start(view.getContext(), bean.id));
            } else if (getItemViewType2(position) == 2) {
                BookListAdapter.ListenItemHolder holder = cast(base_holder);
                final CollegeResultBean.CollegeListenBean bean = cast(getItem(position));
                MyUtils.loadImg(holder.book_thumb, bean.thumb);
                holder.book_title.setText(bean.name);
                holder.book_desc.setText(bean.description);
                holder.book_time.setText(MyUtils.time2str(bean.length, true));
                holder.book_listen_btn.setText("试听");
                // The button and the whole row have separate listeners. The button starts the
                // audition check, and a tap elsewhere on the row opens ListenBookDetail for
                // bean.id.
                holder.book_listen_btn.setOnClickListener(view -> OnAudition(bean));
                holder.itemView.setOnClickListener(view -> ListenBookDetail.start(view.getContext(), bean.id));
            }
        }
        public abstract void OnAudition(CollegeResultBean.CollegeListenBean bean);

        /**
         * The target type is inferred from the assignment, so a wrong type throws
         * ClassCastException where the result is assigned, not inside this method.
         */
        private <T> T cast(Object cls){
            return (T)cls;
        }
    }

}
