/*
 * Wraps a Tencent TXLivePusher for camera preview and stream pushing, and reports push results
 * through StandardCallback. startLocalPreview must come first: through initLivePusher it creates
 * the pusher and its listener, and without them startPushStream reports -3. startPushStream posts
 * its work to mListenerHandler, attaches the caller's callback to the listener and starts pushing.
 * Later push events reach that callback through TXLivePushListenerImpl. stopLocalPreview tears the
 * pusher down, after which the other controls do nothing or return false.
 */
package com.cyvirio.shengkai.liveroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.security.InvalidParameterException;

public class MLVBLiveRoom {
    private static final String TAG = "MLVBLiveRoom";

    /**
     * The application context is kept rather than the context passed in.
     */
    protected Context       mAppContext         = null;
    protected Handler       mListenerHandler    = null;     // 监听者的回调线程

    /**
     * Null until startLocalPreview and again after stopLocalPreview; the public control methods
     * check it before use.
     */
    protected TXLivePusher       mTXLivePusher;
    protected TXLivePushListenerImpl mTXLivePushListener;
    /**
     * Passed to enableScreenCaptureAutoRotate each time the pusher is initialized.
     */
    protected boolean                mScreenAutoEnable       = true;

    public MLVBLiveRoom(Context context) {
        // A null context throws. By default, listener work runs on the main looper.
        if (context == null) {
            throw new InvalidParameterException("MLVBLiveRoom初始化错误：context不能为空！");
        }
        mAppContext = context.getApplicationContext();
        mListenerHandler = new Handler(mAppContext.getMainLooper());
    }

    /**
     * 设置事件监听 proxy 的线程
     *
     * @param handler 如果设置空，那么就是主线程
     */
    public void setListenerHandler(Handler handler) {
        // Only changes where startPushStream runs its work; a null handler restores the
        // main-looper default.
        TXCLog.i(TAG, "API -> setListenerHandler");

        if (handler != null) {
            mListenerHandler = handler;
        } else {
            mListenerHandler = new Handler(mAppContext.getMainLooper());
        }
    }

    /**
     * Pushes with video quality 2 and, on success, sets the GOP to 2 before reporting 0. This
     * wrapper becomes the listener's callback, so every later event also passes through it:
     * PUSH_BEGIN gives (0, null), and a disconnect passes its event code and message on unchanged.
     */
    public void startPushStrean(String url, StandardCallback callback)
    {
        startPushStream(url,2,((errCode, errInfo) -> {
            if (errCode == 0) {
                if (mTXLivePusher != null) {
                    TXLivePushConfig _config = mTXLivePusher.getConfig();
                    _config.setVideoEncodeGop(2);
                    mTXLivePusher.setConfig(_config);
                }
                callback.onComplete(0, null);
            }else {
                callback.onComplete(errCode,errInfo);
            }
        }));
    }

    /**
     * 停止推流
     */

    public void stopPushStream() {
        // Stops pushing but keeps the pusher object, unlike stopLocalPreview.
        if (mTXLivePusher != null) {
            mTXLivePusher.stopPusher();
        }
    }

    /**
     * 开启本地视频预览
     *
     * @param frontCamera true前置摄像头，false后置摄像头
     * @param view   本地预览view
     */
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        // Reuses an existing pusher but always installs a fresh config and listener, which drops
        // any callback set by an earlier push. view must be non-null.
        initLivePusher(frontCamera);
        view.setVisibility(View.VISIBLE);

        mTXLivePusher.setRenderRotation(TXLiveConstants.RENDER_ROTATION_270);
        mTXLivePusher.startCameraPreview(view);
    }

    /**
     * 关闭本地视频预览
     */
    public void stopLocalPreview() {
        TXCLog.i(TAG, "API -> stopLocalPreview");

        if (mTXLivePusher != null) {
            mTXLivePusher.stopCameraPreview(false);
        }
        // Tears the pusher down completely, so a later push needs startLocalPreview again.
        unInitLivePusher();
    }

    /**
     * 静音本地音频
     *
     * @param mute true：静音；false：解除静音
     */
    public void muteLocalAudio(boolean mute) {
        if (mTXLivePusher != null) {
            mTXLivePusher.setMute(mute);
        }
    }

    /**
     * 设置背景音乐播放通知回调
     *
     * @param notify 回调
     */
    public void setBGMNofify(TXLivePusher.OnBGMNotify notify) {
        if (mTXLivePusher != null) {
            mTXLivePusher.setBGMNofify(notify);
        }
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        if (mTXLivePusher != null) {
            mTXLivePusher.switchCamera();
        }
    }

    /**
     * 设置摄像头放大
     *
     * @param value int 放大值
     * @return 是否成功
     */
    public boolean setZoom(int value) {
        if (mTXLivePusher != null) {
            return mTXLivePusher.setZoom(value);
        }
        return false;
    }

    /**
     * 设置摄像头闪光灯
     *
     * @param enable true:打开闪关灯，false：关闭
     * @return boolean 是否成功
     */
    public boolean enableTorch(boolean enable) {
        if (mTXLivePusher != null) {
            return mTXLivePusher.turnOnFlashLight(enable);
        }
        return false;
    }

    /**
     * 设置推流关闭时的背景图片
     */
    public void setCameraMuteImage(Bitmap bitmap) {

        if (mTXLivePusher != null) {
            TXLivePushConfig _config = mTXLivePusher.getConfig();
            _config.setPauseImg(bitmap);
            _config.setPauseFlag(3);
            mTXLivePusher.setConfig(_config);
        }
    }

    public void setCameraMuteImage(int resId) {
        // The bitmap is decoded even when there is no pusher, and is then unused.
        Bitmap bitmap =BitmapFactory.decodeResource(mAppContext.getResources(),resId);
        if (mTXLivePusher != null) {
            TXLivePushConfig _config = mTXLivePusher.getConfig();
            _config.setPauseImg(bitmap);
            _config.setPauseFlag(3);
            mTXLivePusher.setConfig(_config);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    //
    //                      推流相关接口
    //
    /////////////////////////////////////////////////////////////////////////////////

    protected void startPushStream(String pushURL, int videoResolution, final StandardCallback callback) {
        // Posted to the listener handler, so the result comes back asynchronously even for an
        // immediate failure.
        mListenerHandler.post(() -> {
            // Reported as -3 when startLocalPreview has not run or the pusher has already been
            // torn down.
            if (mTXLivePusher == null || mTXLivePushListener == null) {
                TXCLog.e(TAG, "[LiveRoom] 推流失败[TXLivePusher未初始化，请确保已经调用startLocalPreview]");
                callback.onComplete(-3, "[LiveRoom] 推流失败[TXLivePusher未初始化，请确保已经调用startLocalPreview]");
                return;
            }

            // Set before startPusher so that events fired while starting reach this caller.
            mTXLivePushListener.setCallback(callback);

            mTXLivePusher.setVideoQuality(videoResolution, false, false);

            int ret = mTXLivePusher.startPusher(pushURL);
            // Only a -5 return is reported here; for other returns the outcome comes from the push
            // events.
            switch (ret) {
                case -5:
                    TXCLog.e(TAG, "[LiveRoom] 推流失败[license 校验失败]");
                    callback.onComplete(ret, "[LiveRoom] 推流失败[license 校验失败]");
                    break;
            }
        });
    }

    protected void initLivePusher(boolean isFrontCamera) {
        if (mTXLivePusher == null) {
            mTXLivePusher = new TXLivePusher(mAppContext);
        }

        // A new config replaces the previous one, so a pause image set earlier through
        // setCameraMuteImage is not carried over.
        TXLivePushConfig _config = new TXLivePushConfig();
        _config.setFrontCamera(isFrontCamera);
        _config.enableScreenCaptureAutoRotate(mScreenAutoEnable);
        _config.setPauseFlag(3);
        mTXLivePusher.setVideoQuality(3, true, false);

        mTXLivePusher.setConfig(_config);
        mTXLivePusher.setBeautyFilter(0,
                5,
                3,
                2);

        mTXLivePushListener = new TXLivePushListenerImpl();
        mTXLivePusher.setPushListener(mTXLivePushListener);
    }

    protected void unInitLivePusher() {
        // The listener is detached first, so events raised while stopping reach no callback.
        if (mTXLivePusher == null) {
            return;
        }
        mTXLivePushListener = null;
        mTXLivePusher.setPushListener(null);
        mTXLivePusher.stopCameraPreview(true);
        mTXLivePusher.stopPusher();

        mTXLivePusher = null;
    }

    /**
     * Turns pusher events into callback results. PUSH_BEGIN becomes (0, null), and the listed
     * failures become (event, message); other events are ignored. A network disconnect and an
     * invalid address share one message.
     */
    private class TXLivePushListenerImpl implements ITXLivePushListener {
        private static final String TAG = "TXLivePushListenerImpl";
        private StandardCallback mCallback = null;

        public void setCallback(StandardCallback callback) {
            mCallback = callback;
        }

        @Override
        public void onPushEvent(int event, Bundle param) {
            // mCallback is null until startPushStream sets it: events before a push, such as a
            // preview's camera failure, are not reported.
            if (mCallback == null) {
                return;
            }
            if (event == TXLiveConstants.PUSH_EVT_PUSH_BEGIN) {
                TXCLog.d(TAG, "推流成功");
                mCallback.onComplete(0, null);
            } else if (event == TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL) {
                TXCLog.e(TAG, "[LivePusher] 推流失败[打开摄像头失败]");
                mCallback.onComplete(event,"[LivePusher] 推流失败[打开摄像头失败]");
            } else if (event == TXLiveConstants.PUSH_ERR_OPEN_MIC_FAIL) {
                TXCLog.e(TAG, "[LivePusher] 推流失败[打开麦克风失败]");
                mCallback.onComplete(event,"[LivePusher] 推流失败[打开麦克风失败]");
            } else if (event == TXLiveConstants.PUSH_ERR_NET_DISCONNECT || event == TXLiveConstants.PUSH_ERR_INVALID_ADDRESS) {
                TXCLog.e(TAG, "[LivePusher] 推流失败[网络断开]");
                mCallback.onComplete(event, "[LivePusher] 推流失败[网络断开]");
            } else if (event == TXLiveConstants.PUSH_ERR_SCREEN_CAPTURE_START_FAILED) {
                TXCLog.e(TAG, "[LivePusher] 推流失败[录屏启动失败]");
                mCallback.onComplete(event, "[LivePusher] 推流失败[录屏启动失败]");
            }
        }

        @Override
        public void onNetStatus(Bundle bundle) {

        }
    }
}
