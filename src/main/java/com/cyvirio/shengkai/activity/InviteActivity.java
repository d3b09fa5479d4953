/*
 * Shows an invite screen whose screen_shot view can be captured as a bitmap and then saved to the
 * gallery or passed to WXEntryActivity.share. All three share buttons call OnShareClick, which
 * captures the view first, then branches on the clicked id and finally recycles the bitmap.
 * screenShot and saveImageToGallery are static helpers that use only their arguments.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.utils.MyUtils;
import com.cyvirio.shengkai.wxapi.WXEntryActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class InviteActivity extends BaseActivity {
    @BindView(R.id.screen_shot)
    View screen_shot;

    public static void start(Context context) {
        Intent starter = new Intent(context, InviteActivity.class);
        context.startActivity(starter);
    }


    /**
     * 截取安卓View
     */
    public static Bitmap screenShot(View v) {
        Bitmap bitmap = null;

        // Enabling and building the drawing cache lets getDrawingCache return the view's current
        // pixels, and createBitmap then copies the width by height region from the origin.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        int width = v.getWidth();
        int height = v.getHeight();
        try {
            // If the copy throws, the exception is dropped and the method returns null.
            bitmap = Bitmap.createBitmap(v.getDrawingCache(), 0, 0, width, height);
        } catch (Exception e) {
        }

        // The cache is destroyed and disabled after the copy, so the view is left with its drawing
        // cache off.
        v.destroyDrawingCache();
        v.setDrawingCacheEnabled(false);

        return bitmap;
    }

    /**
     * Writes bmp as a quality-100 JPEG named after the current time in milliseconds under the
     * public DCIM directory, then inserts it into MediaStore and broadcasts a media-scan request.
     * The return value reflects only the file write, and the insert and broadcast run either way.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        boolean success = false;

        String storePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .getAbsolutePath();

        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(storePath, fileName);

        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            success = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

        return success;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.share_wx,R.id.share_pyq,R.id.share_xiangce})
    public void OnShareClick(View view) {
        Bitmap bitmap = screenShot(screen_shot);
        // screenShot gives null when the view cannot be copied: nothing is saved or shared then.
        if (bitmap == null) {
            if (view.getId() == R.id.share_xiangce) MyUtils.toast("保存失败 ！");
            return;
        }
        switch (view.getId()) {
            // The gallery save reports its result with a toast.
            case R.id.share_xiangce:
                if (saveImageToGallery(this,bitmap)) {
                    MyUtils.toast("保存成功 ！");
                } else {
                    MyUtils.toast("保存失败 ！");
                }
                break;
            case R.id.share_pyq:
                // The second argument picks the share target: 1 for the share_pyq button and 0 for
                // share_wx, with both string arguments empty.
                WXEntryActivity.share(this,1,"","",bitmap);
                break;
            case R.id.share_wx:
                WXEntryActivity.share(this,0,"","",bitmap);
                break;
        }
        // The bitmap is recycled right after the switch, so saving or sharing must be done with it
        // before this line.
        bitmap.recycle();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_invite;
    }
}
