/*
 * Test screen that loads one raw sound into a SoundPool on create, plays it when the play button
 * is tapped, and releases the pool on destroy.
 */
package com.dorrera.wxy.test;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dorrera.wxy.R;

import java.util.HashMap;

public class TestSoundPoolActivity extends Activity {
    Button firstButton;
    Button playButton;

    SoundPool soundPool;
    HashMap soundIds = new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        firstButton = (Button) findViewById(R.id.btn_rtn_1);
        playButton = (Button) findViewById(R.id.btn_play_2);

        // Up to 12 streams on the voice-call stream; the third argument is the source quality.
        soundPool = new SoundPool(12, AudioManager.STREAM_VOICE_CALL, 5);
        // The raw map stores the id returned by load under key 2, so play has to cast it back to
        // Integer.
        soundIds.put(2, soundPool.load(this, R.raw.s02, 1));

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_play_2:
                        soundPool.play((Integer) soundIds.get(2), 1, 1, 0, 0, 1);
                        break;
                }
            }
        };

        firstButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);

    }

    @Override
    protected void onDestroy() {
        soundPool.release();
        super.onDestroy();
    }
}
