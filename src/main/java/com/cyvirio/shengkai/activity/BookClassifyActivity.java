/*
 * Browses books by two filters, a faculty list on the left and a label list on top, both driven by
 * ClassifyLablesAdapter. initViews fires the two label requests in parallel, and each success
 * builds its adapter and calls OnSelected. OnSelected waits until both adapters exist, so
 * whichever response arrives second triggers the first book query. Every later tap in either list
 * also reaches OnSelected, which queries audio_index with both current selections and rebuilds the
 * book list. An audition tap plays an owned book directly and otherwise goes through
 * ListenBookDetail.CheckBookAudition before queuing it on MyPlayer.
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
import com.cyvirio.shengkai.adapter.BookListAdapter;
import com.cyvirio.shengkai.adapter.interf.OnClassifySelectListener;
import com.cyvirio.shengkai.base.BaseFloatActivity;
import com.cyvirio.shengkai.base.BaseRVAdapter;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.ListenBookApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.BookBean;
import com.cyvirio.shengkai.http.bean.ClassLableBean;
import com.cyvirio.shengkai.http.bean.PlayInfo;
import com.cyvirio.shengkai.http.bean.PlayListItem;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.myplayer.MyPlayer;
import com.cyvirio.shengkai.utils.MyUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * @KEY:  分类
 */
public class BookClassifyActivity extends BaseFloatActivity implements OnClassifySelectListener {

    @BindView(R.id.classify_left_list)
    RecyclerView classify_left_list;
    @BindView(R.id.classify_right_top_list)
    RecyclerView classify_right_top_list;
    @BindView(R.id.classify_labels_count)
    TextView classify_labels_count;
    @BindView(R.id.classify_right_list)
    RecyclerView classify_right_list;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BookClassifyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        ListenBookApi httpService = RetrofitUtils.getHttpService(ListenBookApi.class);
        httpService.xueyuan().subscribe(new HttpCallBack2<Result<ArrayList<ClassLableBean>>>(this) {
            @Override
            public void onSuccess(Result<ArrayList<ClassLableBean>> listResult) {
                initLeftLables(listResult.info);
                OnSelected(0);
            }
        });
        httpService.label().subscribe(new HttpCallBack2<Result<ArrayList<ClassLableBean>>>(this) {
            @Override
            public void onSuccess(Result<ArrayList<ClassLableBean>> listResult) {
                initRTLables(listResult.info);
                OnSelected(0);
            }
        });
    }

    /**
     * Both stay null until their label requests succeed; OnSelected treats a null as not ready
     * yet.
     */
    ClassifyLablesAdapter left;
    ClassifyLablesAdapter rightTop;

    private void initLeftLables(ArrayList<ClassLableBean> info) {
        left = new ClassifyLablesAdapter(info);
        left.setListener(this);
        classify_left_list.setAdapter(left);
    }

    private void initRTLables(ArrayList<ClassLableBean> info) {
        // Prepends an entry with id "0" named 全部, so index 0, which is selected by default, is
        // this entry; the caller's list itself is modified.
        info.add(0, new ClassLableBean("0", "全部"));
        rightTop = new ClassifyLablesAdapter(info);
        rightTop.setListener(this);
        classify_right_top_list.setAdapter(rightTop);
    }

    /**
     * The position argument is not used: the query always reads the current selection of both
     * adapters, so it behaves the same whichever list was tapped.
     */
    @Override
    public void OnSelected(int position) {
        if (left == null || rightTop == null) {
            return;
        }
        String faculty = left.getSelect();
        String label = rightTop.getSelect();
        // Stops here when MyUtils.checkEmpty rejects the ids; getSelect returns an empty string
        // when a list has no valid selection.
        if (MyUtils.checkEmpty(faculty, label)) {
            return;
        }
        RetrofitUtils.getHttpService(ListenBookApi.class).audio_index(faculty, label)
                .subscribe(new HttpDlgCallBack<Result<ArrayList<BookBean>>>(this) {
                    @Override
                    public void onSuccess(Result<ArrayList<BookBean>> result) {
                        initDatas(result.info);
                    }
                });
    }

    private void initDatas(ArrayList<BookBean> info) {
        // Shows the result size; for example, 12 books give 共12个内容.
        classify_labels_count.setText(String.format("共%d个内容", info.size()));
        classify_right_list.setAdapter(new BookListAdapter(info,R.layout.view_item_classify2) {
            @Override
            public void OnAudition(BookBean bean) {
                // Wraps the single book as a one-item listen PlayInfo; it is queued only from the
                // callback.
                PlayInfo playInfo = new PlayInfo(PlayInfo.NOTES_TYPE_LISTEN, new ArrayList<>(Collections.singletonList(
                        new PlayListItem(bean.id, bean.thumb, bean.url, bean.name, bean.length))));

                // The activity is passed to the AuditionCallback constructor that takes an
                // IAddDisPosable.
                AuditionCallback callback = new AuditionCallback(BookClassifyActivity.this) {
                    @Override
                    public void onSuccess() {
                        MyPlayer.get().addPlayInfo(playInfo);
                    }
                };
                // An ifbuy value of 1 skips the audition check and queues playback at once; any
                // other value defers to CheckBookAudition.
                if (bean.ifbuy == 1) {
                    callback.onSuccess();
                    return;
                }
                ListenBookDetail.CheckBookAudition(bean.id, callback);
            }
        });
    }

    /**
     * Single-selection label list shared by the left and top lists; the selected index is kept in
     * selectPos.
     */
    static class ClassifyLablesAdapter extends BaseRVAdapter<ClassifyLablesAdapter.LeftItemHolder> {

        /**
         * The list is held by reference, not copied, so changes the caller makes to it show up
         * here.
         */
        private final ArrayList<ClassLableBean> labels;

        public ClassifyLablesAdapter(ArrayList<ClassLableBean> info) {
            this.labels = info;
            // Field initializers run before this constructor body, so selectPos starts at -1 and
            // becomes 0 only for a non-empty list.
            if (!labels.isEmpty()) {
                selectPos = 0;
            }
            // Installs a no-op listener so that a click never dereferences null before setListener
            // is called with a real listener.
            setListener(null);
        }

        int selectPos = -1;
        OnClassifySelectListener listener;

        @NonNull
        @Override
        public LeftItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_classify_left, parent, false);
            return new LeftItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull LeftItemHolder holder, int position) {
            ClassLableBean classLableBean = labels.get(position);
            holder.classify_item_title.setText(classLableBean.name);
            holder.itemView.setSelected(selectPos == position);
            // Trace: with selectPos 0, a tap on 3 refreshes row 0 to clear it, sets 3, refreshes
            // row 3, then reports 3 to the listener; tapping 3 again only refreshes row 3.
            holder.itemView.setOnClickListener(v -> {
                if (selectPos != -1 && selectPos != position) {
                    notifyItemChanged(selectPos);
                    selectPos = position;
                }
                notifyItemChanged(selectPos = position);
                listener.OnSelected(position);
            });
        }

        /**
         * A null argument is replaced by a no-op lambda, which keeps listener non-null.
         */
        public void setListener(OnClassifySelectListener listener) {
            if (listener == null) {
                this.listener = position -> {
                };
            } else {
                this.listener = listener;
            }
        }

        @Override
        public int getItemCount() {
            return labels.size();
        }

        /**
         * Returns the selected label's id, or an empty string when the list is empty or selectPos
         * is out of range, such as -1.
         */
        public String getSelect() {
            if (!labels.isEmpty() && selectPos >= 0 && selectPos < labels.size()) {
                return labels.get(selectPos).id;
            }
            return "";
        }

        class LeftItemHolder extends BaseRVHolder {
            @BindView(R.id.classify_item_title)
            TextView classify_item_title;

            public LeftItemHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_book_classify;
    }
}
