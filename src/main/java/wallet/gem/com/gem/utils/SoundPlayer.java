/*
 * Plays the proceeds or transfer sound through one shared SoundPool limited to a single stream of
 * the music type, unless the PAY_SOUND preference is false (default true). The pool is created
 * once, when the lazily built singleton is made.
 */
package wallet.gem.com.gem.utils;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.basekt.GEMApplication;

public class SoundPlayer {

    private static SoundPlayer instance;
    private static SoundPool soundPool;

    private SoundPlayer() {
        // API 21 and later build the pool with AudioAttributes; older versions use the legacy
        // constructor with the same one-stream music setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder poolBuilder = new SoundPool.Builder();
            poolBuilder.setMaxStreams(1);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            poolBuilder.setAudioAttributes(attrBuilder.build());
            soundPool = poolBuilder.build();
        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
    }

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    public void playProceedsSound() {
        if (SpUtils.getBoolean("PAY_SOUND",true)) {
            int soundID = soundPool.load(GEMApplication.Companion.getContext(), R.raw.sound_proceeds, 1);
            // Loading is asynchronous, so playback waits for the load-complete callback and plays
            // only on status 0. Each call loads the raw file again and replaces the pool's
            // listener.
            soundPool.setOnLoadCompleteListener((SoundPool soundPool, int sampleId, int status) -> {
                if (status == 0) {
                    soundPool.play(soundID, 1.0f, 1.0f, 1, 0, 1f);
                }
            });
        }
    }

    public void playTransferSound() {
        if (SpUtils.getBoolean("PAY_SOUND",true)) {
            int soundID = soundPool.load(GEMApplication.Companion.getContext(), R.raw.sound_transfer, 1);
            soundPool.setOnLoadCompleteListener((SoundPool soundPool, int sampleId, int status) -> {
                if (status == 0) {
                    soundPool.play(soundID, 1.0f, 1.0f, 1, 0, 1f);
                }
            });
        }
    }
}
