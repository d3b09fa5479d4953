/*
 * Shows the installed app version on a plain about screen that is opened through start. The
 * version name is read from the package manager for this app's own package.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;

/**
 * 关于我们: shows the app's version.
 */
public class AboutUsActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView version = findViewById(R.id.about_version);
        try {
            // If the package lookup throws NameNotFoundException, the label keeps whatever text
            // the layout gives it.
            version.setText("版本号：" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }
}
