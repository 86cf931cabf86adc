package com.lanratix.weitac.cusviews.widget.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 媒体播放后台服务
 */
public class MediaPlayerService extends Service {

    /**
     * One player shared process-wide, independent of any service instance.
     */
    private static IMediaPlayer currentPlayer;

    /**
     * Create the intent used to start this service.
     *
     * @param context The context the intent is created from.
     */
    public static Intent createIntent(Context context) {
        Intent i = new Intent(context, MediaPlayerService.class);
        return i;
    }

    /**
     * Starts this service from the specified context.
     */
    public static void start(Context context) {
        context.startService(createIntent(context));

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started service only, so binding is not supported.
        return null;
    }

    public static void setPlayer(IMediaPlayer player){
        // A different player replaces the current one only after stopping and releasing it.
        // Passing the same player does nothing. Passing null releases the current player and
        // clears it.
        if(null!=currentPlayer&&currentPlayer!=player){
            if(currentPlayer.isPlaying()) currentPlayer.stop();

            currentPlayer.release();
            currentPlayer = null;
        }
        currentPlayer = player;
    }
    public static IMediaPlayer getPlayer(){
        return currentPlayer;
    }
}
