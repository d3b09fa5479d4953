/*
 * Shows the trial-listening list for one course: the course passed in the start Intent supplies
 * the action-bar title and the id used to fetch its node tree. The response is flattened into
 * group headers, each followed by its child lessons, and handed to an AuditionAdapter. Tapping a
 * lesson's play button asks the server for audition permission through CheckCourseAudition. Only
 * after that succeeds does the adapter move its play highlight and the lesson get queued on
 * MyPlayer as a one-item PlayInfo.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseFloatActivity;
import com.cyvirio.shengkai.base.BaseRVAdapter;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.CourseApi;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.BaseItemTypeData;
import com.cyvirio.shengkai.http.bean.ChildNodeBean;
import com.cyvirio.shengkai.http.bean.CourseBean;
import com.cyvirio.shengkai.http.bean.CourseNodeBean;
import com.cyvirio.shengkai.http.bean.PlayInfo;
import com.cyvirio.shengkai.http.bean.PlayListItem;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.http.bean.SuperCourseNodeBean;
import com.cyvirio.shengkai.myplayer.MyPlayer;
import com.cyvirio.shengkai.utils.MyUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * @KEY:   试听列表
 */
public class AuditionActivity extends BaseFloatActivity {

    private static final String TAG = AuditionActivity.class.getSimpleName();
    /**
     * Intent extra key under which start puts the whole CourseBean that onCreate reads back.
     */
    public static final String AUDITION_TITLE = "AUDITION_TITLE";

    @BindView(R.id.audition_list)
    RecyclerView audition_list;

    public static void start(Context context, CourseBean bean) {
        Intent intent = new Intent(context, AuditionActivity.class);
        intent.putExtra(AUDITION_TITLE, bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present, because a missing CourseBean makes the next line throw; the
        // action bar is also assumed to exist.
        CourseBean courseBean = getIntent().getParcelableExtra(AUDITION_TITLE);
        getSupportActionBar().setTitle("试听 " + courseBean.name);

        // The node list is built only in the success callback, so the RecyclerView has no adapter
        // until this request succeeds.
        RetrofitUtils.getHttpService(CourseApi.class).course_line(courseBean.id)
                .subscribe(new HttpCallBack2<Result<SuperCourseNodeBean>>(this) {
                    @Override
                    public void onSuccess(Result<SuperCourseNodeBean> result) {
                        initNodeList(courseBean, result.info);
                    }
                });
    }

    private void initNodeList(CourseBean courseBean, SuperCourseNodeBean superCourseNodeBean) {

        // Flattening keeps each group directly before its children; for example, groups with 2 and
        // 1 children give [group, child, child, group, child], five rows whose positions the
        // adapter uses as they are.
        ArrayList<BaseItemTypeData> list = new ArrayList<>();
        for (CourseNodeBean nodeBean : superCourseNodeBean.data) {
            list.add(nodeBean);
            list.addAll(nodeBean.node);
        }

        final String courseId = courseBean.id;
        audition_list.setAdapter(new AuditionAdapter(list) {
            @Override
            public void OnItemClick(ChildNodeBean bean, AuditionCallback callback) {
                // The PlayInfo is built up front but is handed to MyPlayer only after the audition
                // check succeeds, and the highlight callback runs before playback is queued.
                PlayInfo playInfo = new PlayInfo(PlayInfo.NOTES_TYPE_COURSE, new ArrayList<>(Collections.singletonList(
                        new PlayListItem(bean.id, bean.img, bean.url, bean.title, bean.length, bean.study_time))));
                CheckCourseAudition(courseId, bean.id, new AuditionCallback() {
                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                        MyPlayer.get().addPlayInfo(playInfo);
                    }
                });
            }
        });
    }

    /**
     * Calls the audition endpoint for the given course and child node; callback.onSuccess is
     * invoked only from the success path here, so only a successful check highlights and plays.
     */
    void CheckCourseAudition(String courseId, String childId, final AuditionCallback callback) {
        RetrofitUtils.getHttpService(CourseApi.class).audition(courseId, childId)
                .subscribe(new HttpCallBack2<Result<Object>>(this) {
                    @Override
                    public void onSuccess(Result<Object> objectResult) {
                        callback.onSuccess();
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_audition;
    }

    /**
     * Adapter over the flattened list: the view type comes from each entry's getType, and 0 draws
     * a group header while any other value draws an item row. Subclasses decide what a play-button
     * tap does through OnItemClick.
     */
    abstract class AuditionAdapter extends BaseRVAdapter<BaseRVHolder> {
        ArrayList<BaseItemTypeData> childNodes;

        public AuditionAdapter(ArrayList<BaseItemTypeData> childNodes) {
            this.childNodes = childNodes;
        }

        @NonNull
        @Override
        public BaseRVHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_audition_group, parent, false);
                return new AduitionGroupHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_audition, parent, false);
                return new AduitionItemHolder(view);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return childNodes.get(position).getType();
        }

        @Override
        public int getItemCount() {
            return childNodes.size();
        }

        /**
         * Position of the row whose play button is selected; -1 means no row has been played yet.
         */
        int lastPlayPos = -1;

        /**
         * Called on a play-button tap; the implementation must call callback.onSuccess to move the
         * selection highlight to that row.
         */
        public abstract void OnItemClick(ChildNodeBean bean, AuditionCallback callback);

        class AduitionGroupHolder extends BaseRVHolder {
            @BindView(R.id.audition_group_title)
            TextView audition_group_title;

            public AduitionGroupHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        class AduitionItemHolder extends BaseRVHolder {
            @BindView(R.id.audition_play_btn)
            TextView audition_play_btn;
            @BindView(R.id.audition_title)
            TextView audition_title;
            @BindView(R.id.audition_time)
            TextView audition_time;
            @BindView(R.id.audition_study_num)
            TextView audition_study_num;

            public AduitionItemHolder(@NonNull View itemView) {
                super(itemView);

            }
        }


        @Override
        public void onBindViewHolder(@NonNull BaseRVHolder holder, int position) {
            // Type 0 entries must hold a CourseNodeBean and type 1 entries a ChildNodeBean; any
            // other type gets an item holder but is left unbound.
            if (getItemViewType(position) == 0) {
                AduitionGroupHolder _holder = (AduitionGroupHolder) holder;
                CourseNodeBean courseNodeBean = ((CourseNodeBean) childNodes.get(position).getValue());
                _holder.audition_group_title.setText(courseNodeBean.title);
            } else if (getItemViewType(position) == 1) {
                ChildNodeBean value = (ChildNodeBean) childNodes.get(position).getValue();
                AduitionItemHolder _holder = (AduitionItemHolder) holder;
                // The selected state is set again on every bind, so a recycled holder shows it
                // only when it sits at lastPlayPos.
                _holder.audition_play_btn.setSelected(lastPlayPos == position);
                _holder.audition_title.setText(value.title);
                _holder.audition_time.setText(MyUtils.time2str(value.length, false));
                _holder.audition_study_num.setText(String.format("%d人学过", value.study_num));
                _holder.audition_play_btn.setOnClickListener(v -> {
                    OnItemClick(value, new AuditionCallback() {
                        @Override
                        public void onSuccess() {
                            // Redraws the old and new rows: with lastPlayPos 2, a tap on 5
                            // refreshes row 2 to clear it, sets 5 and refreshes 5; tapping 5 again
                            // refreshes only 5.
                            if (lastPlayPos != -1 && lastPlayPos != position) {
                                notifyItemChanged(lastPlayPos);
                            }
                            notifyItemChanged(lastPlayPos = position);
                        }
                    });
                });
            }

        }
    }
}
