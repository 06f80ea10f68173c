/*
 * Keeps one static MediaPlayer that play() replaces and prepares asynchronously. play() never
 * starts sound itself, since release() clears playWhenPrepared, so each play() needs a resume().
 * prepared and playWhenPrepared together decide who starts it: resume() starts at once when ready,
 * otherwise onPrepared does.
 */
package com.dorrera.wxy.util;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one clip from a URL at a time. resume() may come before the clip is ready: it then
 * starts as soon as it is.
 */
public class SoundPlayer {
    private static MediaPlayer player;
    private static boolean prepared;
    private static boolean playWhenPrepared;

    public static void play(String url, MediaPlayer.OnCompletionListener onCompletion) {
        release();
        player = new MediaPlayer();
        player.setOnCompletionListener(onCompletion);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (playWhenPrepared) {
                    mp.start();
                }
            }
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException e) {
            LogUtil.logError("SoundPlayer", e.toString());
        }
    }

    public static void resume() {
        playWhenPrepared = true;
        if (player != null && prepared) {
            player.start();
        }
    }

    public static void pause() {
        // Clearing the flag also keeps a clip still preparing from starting once it is ready.
        playWhenPrepared = false;
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    private static void release() {
        if (player != null) {
            player.release();
        }
        player = null;
        prepared = false;
        playWhenPrepared = false;
    }
}
