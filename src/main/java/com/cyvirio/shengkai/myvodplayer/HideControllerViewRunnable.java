/*
 * Defers hiding a player's controls: when run, it calls hide() on the IPlayControl it was built
 * with, if that object has not yet been collected.
 */
package com.cyvirio.shengkai.myvodplayer;

import java.lang.ref.WeakReference;

/**
 *
 * 释放view的引用，避免内存泄漏
 */
public class HideControllerViewRunnable implements Runnable {
    public WeakReference<IPlayControl> mWefController;

    public HideControllerViewRunnable(IPlayControl iPlayControl) {
        mWefController = new WeakReference<IPlayControl>(iPlayControl);
    }

    @Override
    public void run() {
        if (mWefController != null && mWefController.get() != null) {
            mWefController.get().hide();
        }
    }

}
