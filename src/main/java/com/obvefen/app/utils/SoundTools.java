/*
 * Loads the three click sounds into a SoundPool of at most three streams when the object is
 * constructed, and plays one of them by its key.
 */
package com.obvefen.app.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.obvefen.app.R;

/**
 * 按键声音：1 主页，2 截图，3 其它按键
 */
public class SoundTools {
    private SoundPool soundPool;
    private SparseIntArray sounds = new SparseIntArray();

    public SoundTools(Context context) {
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        sounds.put(1, soundPool.load(context, R.raw.click_home, 1));
        sounds.put(2, soundPool.load(context, R.raw.click_capture, 1));
        sounds.put(3, soundPool.load(context, R.raw.click_key, 1));
    }

    public void playButtonVoice(int id) {
        // Left and right volume are both 1 (full), priority is 0, loop 0 plays the sound once, and
        // rate 1 is normal speed.
        soundPool.play(sounds.get(id), 1, 1, 0, 0, 1);
    }
}
