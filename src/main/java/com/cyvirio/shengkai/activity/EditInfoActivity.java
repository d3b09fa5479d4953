/*
 * Loads the user's profile from the server, shows it in editable views, lets the user pick and
 * upload a new avatar, and posts the edited profile back. Two values live in view tags rather than
 * fields: info_head's tag holds the current avatar URL, info_sex's tag holds the chosen sex as a
 * string, and saveInfo reads both. The avatar path runs chooseImg, then onActivityResult with
 * request 188, then uploadImg, which replaces the tag with the uploaded URL. After a successful
 * save, the update flag makes onBackPressed return RESULT_OK with UPDATE set to 1 to the fragment
 * that called start.
 */
package com.cyvirio.shengkai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.MyApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.http.bean.UploadImgBean;
import com.cyvirio.shengkai.http.bean.UserInfo;
import com.cyvirio.shengkai.utils.GlideEngine;
import com.cyvirio.shengkai.utils.MyUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditInfoActivity extends BaseActivity {

    private static final String TAG = EditInfoActivity.class.getSimpleName();

    /**
     * The fragment receives the outcome in its own onActivityResult under requestCode.
     */
    public static void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), EditInfoActivity.class), requestCode);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_info;
    }

    @BindView(R.id.info_head)
    ImageView info_head;

    @BindView(R.id.info_nick)
    TextView info_nick;

    @BindView(R.id.info_sex)
    RadioGroup info_sex;

    @BindView(R.id.info_signature)
    TextView info_signature;

    @BindView(R.id.info_edu)
    TextView info_edu;

    @BindView(R.id.info_industry)
    TextView info_industry;

    @BindView(R.id.info_work)
    TextView info_work;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs only once the profile request succeeds; until then the views hold the
        // layout's defaults and info_sex has no tag.
        RetrofitUtils.getHttpService(MyApi.class).getUserInfo().subscribe(new HttpCallBack2<Result<UserInfo>>(this) {
            @Override
            public void onSuccess(Result<UserInfo> userInfoResult) {
                initData(userInfoResult.info);
            }
        });
    }

    private void initData(UserInfo info) {
        info_nick.setText(info.nickname);
        info_signature.setText(info.voids);
        MyUtils.loadCircleImg(info_head, info.headimgurl);
        info_head.setTag(info.headimgurl);
        // Each button copies its own tag onto the group when checked, so the radio buttons' tags
        // must hold the sex codes that saveInfo sends.
        CompoundButton.OnCheckedChangeListener listener = (compoundButton, isChecked) -> {
            if (isChecked) info_sex.setTag(compoundButton.getTag());
        };
        // Set before the buttons are checked, so the group has a value even if no index equals
        // info.sex. With sex 1, the second child gets checked and its listener then overwrites
        // this tag with that child's tag.
        info_sex.setTag(String.valueOf(info.sex));
        for (int i = 0; i < info_sex.getChildCount(); i++) {
            RadioButton childAt = (RadioButton) info_sex.getChildAt(i);
            childAt.setOnCheckedChangeListener(listener);
            // Compares the child index with info.sex, so child order in the layout must follow the
            // sex codes.
            childAt.setChecked(info.sex == i);

        }
        info_edu.setText(info.education);
        info_industry.setText(info.trade);
        info_work.setText(info.profession);
    }

    @OnClick(R.id.info_head)
    public void chooseImg() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .isAndroidQTransform(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        // The image picked in chooseImg.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Nothing picked means nothing to upload.
            if (selectList.isEmpty()) return;
            String path;
            // On Android Q and later the path comes from getAndroidQToPath instead of getPath.
            if (SdkVersionUtils.checkedAndroid_Q()) {
                path = selectList.get(0).getAndroidQToPath();
            } else {
                path = selectList.get(0).getPath();
            }

            // Posted to this thread's handler, so the upload starts after onActivityResult has
            // returned.
            new Handler().post(() -> uploadImg(path));
            Log.e(TAG, "onActivityResult: " + path);

        }
    }

    public void uploadImg(String path) {
        File file = new File(path);
        try {
            // Sends the file as multipart field "images" with a URL-encoded name and a fixed
            // image/jpeg type. UTF-8 is a standard charset, so the catch below does not run in
            // practice.
            MultipartBody.Part part = MultipartBody.Part.createFormData("images", URLEncoder.encode(file.getName(), "UTF-8"), RequestBody.create(MediaType.parse("image/jpeg"), file));

            RetrofitUtils.getHttpService(MyApi.class).upload(part).subscribe(new HttpDlgCallBack<Result<UploadImgBean>>(this) {
                @Override
                public void onSuccess(Result<UploadImgBean> uploadImgBeanResult) {
                    String url;
                    // A relative path from the server gets the app host prefixed; a value that
                    // already starts with http is kept as is.
                    if (uploadImgBeanResult.info.images.startsWith("http"))
                        url = uploadImgBeanResult.info.images;
                    else url = "http://app.example/" + uploadImgBeanResult.info.images;
                    // Only the tag changes here; the new avatar is stored on the profile only when
                    // saveInfo later sends it as headimgurl.
                    info_head.setTag(url);
                    MyUtils.loadCircleImg(info_head, url);

                }
            });

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the picker's cached files when the screen is destroyed.
        PictureFileUtils.deleteAllCacheDirFile(this);
    }

    /**
     * Set only after a successful save; tells onBackPressed to report RESULT_OK.
     */
    boolean update = false;

    @Override
    public void onBackPressed() {
        if (update){
             // Without this the caller gets the default cancelled result, so UPDATE=1 is its only
             // sign that the profile changed.
             setResult(RESULT_OK, new Intent() {{
                putExtra("UPDATE", 1);
            }});
        }
        super.onBackPressed();
    }

    @OnClick(R.id.info_save)
    public void saveInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("nickname", MyUtils.getEditText(info_nick));
        // With no tag, for example before the profile has loaded, headimgurl and sex are sent empty.
        params.put("headimgurl", info_head.getTag() == null ? "" : info_head.getTag().toString());
        params.put("voids", MyUtils.getEditText(info_signature));
        params.put("sex", info_sex.getTag() == null ? "" : info_sex.getTag().toString());
        // birth is always sent as an empty string.
        params.put("birth", "");
        params.put("education", MyUtils.getEditText(info_edu));
        params.put("trade", MyUtils.getEditText(info_industry));
        params.put("profession", MyUtils.getEditText(info_work));

        RetrofitUtils.getHttpService(MyApi.class).editInfo(params).subscribe(new HttpDlgCallBack<Result<Object>>(this) {
            @Override
            public void onSuccess(Result<Object> objectResult) {
                MyUtils.toast(objectResult.message);
                update = true;
                // Waits 800 ms so the toast can be seen, then closes through onBackPressed, which
                // sets the result because update is now true.
                new Handler().postDelayed(() -> {
                    onBackPressed();
                }, 800);
            }
        });
    }
}
