/*
 * Playback commands: start a path, stop, and show or hide the controls.
 */
package com.cyvirio.shengkai.myvodplayer;

public interface IPlayControl {
    void play(String path);
    void stop();
    void show();
    void hide();
}
