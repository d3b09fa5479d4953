/*
 * Reads a picked image through the content resolver on AsyncTask's background thread, shrinks it,
 * and runs ZXing's multi-format reader over its pixels. The decoded Result, or null on any
 * failure, goes to the callback on the main thread. Construct it with the image Uri and the
 * callback, then execute it.
 */
package com.cyvirio.shengkai.utils;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.cyvirio.shengkai.MyApp;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;

/**
 * Decodes a QR code from a picked image off the main thread; the callback gets null when none is
 * found.
 */
public class ImageScanningTask extends AsyncTask<Void, Void, Result> {
    private static final String TAG = ImageScanningTask.class.getSimpleName();
    /**
     * Target for the longest side of the decoded bitmap; the actual size only comes near it,
     * because the sample size divides by whole steps.
     */
    private static final int MAX_SIZE = 1024;

    public interface Callback {
        void onResult(Result result);
    }

    private final Uri imageUri;
    private final Callback callback;

    public ImageScanningTask(Uri imageUri, Callback callback) {
        this.imageUri = imageUri;
        this.callback = callback;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        ContentResolver resolver = MyApp.getContext().getContentResolver();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass fills outWidth and outHeight without allocating pixels; that stream
            // is then used up, so a second one is opened for the real decode.
            options.inJustDecodeBounds = true;
            try (InputStream in = resolver.openInputStream(imageUri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // For a 4000x3000 image, 4000 / 1024 = 3 by integer division; BitmapFactory rounds
            // that down to a power of two, 2, giving 2000x1500. Anything under 1024 gives 0, which
            // max lifts to 1, so small images are decoded at full size.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_SIZE);
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            try (InputStream in = resolver.openInputStream(imageUri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // The pixels are already copied into the array, so the bitmap's memory can go before
            // decoding starts.
            bitmap.recycle();
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            // ZXing throws NotFoundException when no code is found; the catch turns that into null
            // like any other failure, including a Uri that cannot be opened.
            return new MultiFormatReader().decode(binaryBitmap);
        } catch (Exception e) {
            Log.e(TAG, "doInBackground: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        // Runs on the main thread, so the callback may update views.
        callback.onResult(result);
    }
}
