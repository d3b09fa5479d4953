/*
 * Runs a camera QR scanner and can also read a QR code from a gallery image. A CaptureManager
 * drives the DecoratedBarcodeView, and the activity forwards each lifecycle call to it. A picked
 * image goes to ImageScanningTask, and any code it finds is returned to the caller as a scan
 * result intent before the activity finishes. One click handler serves both the torch toggle and
 * the gallery button.
 */
package com.cyvirio.shengkai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.utils.ImageScanningTask;

public class MyQrCodeActivity extends BaseActivity {
    @BindView(R.id.zxing_barcode_scanner)
    DecoratedBarcodeView barcodeScannerView;
    @BindView(R.id.zxing_status_view)
    TextView zxing_status_view;
    private CaptureManager capture;
    private static final int REQUEST_CODE_PICK_IMAGE = 12;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_qrcode;
    }

    @OnClick({R.id.qr_flash_btn, R.id.qr_xiangce_btn})
    public void OnClick(View view) {
        if (view.getId() == R.id.qr_flash_btn) {
            // The button's tag records torch state, with null meaning off. A tap turns the torch
            // on and sets a non-null tag; the next tap turns it off and clears the tag.
            if (view.getTag() == null) {
                barcodeScannerView.setTorchOn();
                view.setTag("");
            } else {
                barcodeScannerView.setTorchOff();
                view.setTag(null);
            }
        } else if (view.getId() == R.id.qr_xiangce_btn) {
            pickImage();
        }
    }

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackButton(Color.WHITE);
        zxing_status_view.setText("请将二维码置于取景框内扫描");
        capture = new CaptureManager(this, barcodeScannerView);
        // Reads scan options from the starting intent and restores saved state before decoding
        // starts.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing data intent leaves the scanner running with nothing
        // returned.
        if (RESULT_OK != resultCode) { // 没有得到照片路径返回
            return;
        }
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                // The task decodes the picked image. A null result means no code was found, and
                // the camera scanner stays open.
                new ImageScanningTask(data.getData(), result -> {
                    if (result == null) {
                        Toast.makeText(MyQrCodeActivity.this, "未识别到二维码信息！", Toast.LENGTH_SHORT).show();
                    } else {
                        // Packs the decoded result with CaptureManager.resultIntent, the helper
                        // the camera path returns through, so the caller reads both kinds of
                        // result the same way.
                        setResult(RESULT_OK, CaptureManager.resultIntent(new BarcodeResult(result, null), null));
                        finish();
                    }
                }).execute();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets each key first; only keys it does not handle reach the default
        // handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
