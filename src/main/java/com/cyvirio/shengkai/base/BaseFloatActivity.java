package com.cyvirio.shengkai.base;

import com.cyvirio.shengkai.myplayer.MyPlayer;
import com.cyvirio.shengkai.myplayer.PlayerView;

/**
 * A screen that can start audio: while it is in front, the floating mini player is attached to it
 * and follows MyPlayer's events. The bar keeps its own visibility (addPlayInfo shows it, its close
 * button hides it).
 */
public abstract class BaseFloatActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();
        PlayerView playerView = PlayerView.get(this).attach(this);
        MyPlayer.get().register(playerView, true);
        // The bar missed the events of its time behind, such as a pause on the full player.
        playerView.playerview_play_btn.setSelected(MyPlayer.get().isPlaying());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // register does not de-duplicate, so each resume's registration is undone here.
        MyPlayer.get().unregister(PlayerView.get());
        PlayerView.get().detach(this);
    }
}
