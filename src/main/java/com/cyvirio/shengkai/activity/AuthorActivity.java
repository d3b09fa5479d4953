/*
 * Shows one teacher's profile and book list. The teacher id from the start Intent is sent to the
 * teacher endpoint, and only the success callback fills the views. initViews sets the avatar,
 * name, book count and description, then converts each of the teacher's audio entries into a
 * BookBean for a BookListAdapter.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.adapter.BookListAdapter;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.ListenBookApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.BookBean;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.http.bean.TeacherBean;
import com.cyvirio.shengkai.utils.MyUtils;

import java.util.ArrayList;

public class AuthorActivity extends BaseActivity {
    /**
     * Intent extra key for the teacher id string that start writes and onCreate reads.
     */
    private static final String TEACHER_ID = "TEACHER_ID";

    public static void start(Context context, String teacher_id) {
        Intent intent = new Intent(context, AuthorActivity.class);
        intent.putExtra(TEACHER_ID, teacher_id);
        context.startActivity(intent);
    }

    @BindView(R.id.author_book_list)
    RecyclerView author_book_list;
    @BindView(R.id.author_head)
    ImageView author_head;
    @BindView(R.id.author_name)
    TextView author_name;
    @BindView(R.id.author_desc)
    TextView author_desc;
    @BindView(R.id.author_desc2)
    TextView author_desc2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null here, and that null is still sent in the teacher request.
        String teacher_id = getIntent().getStringExtra(TEACHER_ID);
        RetrofitUtils.getHttpService(ListenBookApi.class).teacher(teacher_id)
                .subscribe(new HttpCallBack2<Result<TeacherBean>>(this) {
                    @Override
                    public void onSuccess(Result<TeacherBean> result) {
                        initViews(result.info);
                    }
                });
    }

    private void initViews(TeacherBean teacherBean) {
        MyUtils.loadCircleImg(author_head, teacherBean.thumb);
        author_name.setText(teacherBean.name);
        // The count is the size of teacherBean.audio, so audio must be non-null; for example,
        // three entries show 共3 本.
        author_desc.setText(String.format("共%d 本", teacherBean.audio.size()));
        author_desc2.setText(teacherBean.description);

        // Each audio entry is converted one to one, in server order, so the list length matches
        // the count shown above.
        ArrayList<BookBean> list = new ArrayList<>();
        for (TeacherBean.TeacherAudioBean teacherAudioBean : teacherBean.audio) {
            list.add(teacherAudioBean.convert());
        }
        BookListAdapter adapter = new BookListAdapter(list) {
            @Override
            public void OnAudition(BookBean bean) {
            }
        };
        // visible is cleared before the adapter is attached, so the very first bind already sees
        // it.
        adapter.visible = false;
        author_book_list.setAdapter(adapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_author;
    }
}
