/*
 * Builds a gift screen for a course, an audio book or a lecture. It shows the logged-in user's
 * avatar and nickname, an image passed by the caller, and the item's thumbnail, title, description
 * and price fetched by id. start packs type, id and image URL into the Intent. onCreate fills the
 * user part first through initViews, then chooses one of three APIs by type. Each success handler
 * sets its own heading text and formats the price line.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvirio.shengkai.MyApp;
import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.http.CourseApi;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.LectureApi;
import com.cyvirio.shengkai.http.ListenBookApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.BookDetailBean;
import com.cyvirio.shengkai.http.bean.CourseBean;
import com.cyvirio.shengkai.http.bean.LectureDetailBean;
import com.cyvirio.shengkai.http.bean.LoginInfo;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.utils.MyUtils;

public class GiveActivity extends BaseActivity {
    /**
     * These Intent extra keys are shared by start, onCreate and initViews.
     */
    private static final String TYPE = "TYPEsdf";        //1 课程 2 听书 3 讲座
    private static final String ID = "IDsdf";
    private static final String IMAGE = "IMAGEsdf";
    @BindView(R.id.give_header)
    ImageView give_header;
    @BindView(R.id.give_nick)
    TextView give_nick;
    @BindView(R.id.give_tv2)
    TextView give_tv2;
    @BindView(R.id.give_thumb)
    ImageView give_thumb;
    @BindView(R.id.give_title)
    TextView give_title;
    @BindView(R.id.give_desc)
    TextView give_desc;
    @BindView(R.id.give_info2)
    TextView give_info2;
    @BindView(R.id.give_qrcode)
    ImageView give_qrcode;

    public static void start(Context context,int type,String id,String img) {
        Intent intent = new Intent(context, GiveActivity.class);
        intent.putExtra(TYPE,type);
        intent.putExtra(ID,id);
        intent.putExtra(IMAGE,img);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_give;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra(ID);
        // A missing type gives -1, which matches no case, so only the user part and the passed
        // image get filled.
        int type = getIntent().getIntExtra(TYPE,-1);

        initViews();
        switch (type) {
            case 1:
                RetrofitUtils.getHttpService(CourseApi.class)
                        .course_arcitle(id)
                        .subscribe(new HttpCallBack2<Result<CourseBean>>(this) {
                            @Override
                            public void onSuccess(Result<CourseBean> result) {
                                give_tv2.setText("赠送课程");
                                MyUtils.loadImg(give_thumb, result.info.thumb);
                                give_title.setText(result.info.name);
                                give_desc.setText(result.info.description);
                                // The price is prefixed with ¥, so a price of 99 shows "¥99".
                                give_info2.setText(String.format("¥%s",result.info.price));
                            }
                        });
                break;

            case 2:
                RetrofitUtils.getHttpService(ListenBookApi.class)
                        .audio_article(id)
                        .subscribe(new HttpCallBack2<Result<BookDetailBean>>(this) {
                            @Override
                            public void onSuccess(Result<BookDetailBean> result) {
                                give_tv2.setText("赠送听书");
                                MyUtils.loadImg(give_thumb, result.info.thumb);
                                give_title.setText(result.info.name);
                                give_desc.setText(result.info.description);
                                // The line is the length formatted by time2str, a slash, then ¥
                                // and the price, for example "<time>/¥99".
                                give_info2.setText(String.format("%s/¥%s",MyUtils.time2str(result.info.length, true), result.info.price));
                            }
                        });
                break;

            case 3:
                RetrofitUtils.getHttpService(LectureApi.class)
                        .lecture_article(id)
                        .subscribe(new HttpCallBack2<Result<LectureDetailBean>>(this) {
                            @Override
                            public void onSuccess(Result<LectureDetailBean> result) {
                                give_tv2.setText("赠送讲座");
                                MyUtils.loadImg(give_thumb, result.info.thumb);
                                give_title.setText(result.info.name);
                                give_desc.setText(result.info.description);
                                give_info2.setText(String.format("%s/¥%s",MyUtils.time2str(result.info.length, true),result.info.price));
                            }
                        });
                break;

        }

    }

    private void initViews() {
        String img = getIntent().getStringExtra(IMAGE);
        // initViews reads headimgurl and nickname directly, so this screen requires a login info
        // object to be present.
        LoginInfo loginInfo = MyApp.getLoginInfo();
        MyUtils.loadCircleImg(give_header,loginInfo.headimgurl);
        // The image URL from the extra goes into the give_qrcode view, not into the thumbnail.
        MyUtils.loadImg(give_qrcode,img);
        give_nick.setText(loginInfo.nickname);
    }
}
