package com.rs.dhb.push;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.orhanobut.logger.d;

/**
 * Plays a short sound from the app's assets (e.g. the new-order chime of a shop push).
 */
public class SoundPlayer {

    private static final SoundPlayer INSTANCE = new SoundPlayer();

    public static SoundPlayer getInstance() {
        return INSTANCE;
    }

    /** Starts the asset's sound; a sound that can't be played is only logged. */
    public void play(Context context, String assetName) {
        // Each call makes a new player, so sounds can overlap; each is released when it finishes
        // or fails.
        MediaPlayer player = new MediaPlayer();
        try {
            AssetFileDescriptor fd = context.getAssets().openFd(assetName);
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // The player keeps its own reference to the descriptor, so it may be closed right
            // after setDataSource.
            fd.close();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            // prepare blocks the calling thread until the sound is ready.
            player.prepare();
            player.start();
        } catch (Exception e) {
            player.release();
            d.b("SoundPlayer", assetName + ": " + e);
        }
    }
}
