package color.widget.ui;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.provider.Settings;

import java.util.HashMap;

/**
 * 播放声音
 */
public class SoundPlayer {

    private static SoundPlayer sInstance;

    /**
     * Maps resource id to SoundPool id so each resource is loaded only once.
     */
    private HashMap<Integer, Integer> mSoundIds = new HashMap<>();

    private SoundPool mSoundPool;

    private SoundPlayer() {
        initSoundPool();
    }

    private boolean isSoundEnabled(Context context) {
        // Follows the system sound-effects setting; a missing value counts as disabled.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.SOUND_EFFECTS_ENABLED, 0)
                != 0;
    }
    private void initSoundPool() {
        SoundPool.Builder builder = new SoundPool.Builder();
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_SYSTEM)
                .build();
        builder.setMaxStreams(1); // just play one music
        builder.setAudioAttributes(attributes);
        mSoundPool = builder.build();
    }

    /**
     * 获取单例
     *
     * @return 播放器
     */
    public static synchronized SoundPlayer getInstance() {
        if (null == sInstance) {
            sInstance = new SoundPlayer();
        }
        return sInstance;
    }

    /**
     * 加载声音
     *
     * @param context 应用上下文
     * @param resId   资源id
     * @return 声音id
     */
    public int loadSound(Context context, int resId) {
        if (mSoundIds.containsKey(resId)) { // already loaded
            return mSoundIds.get(resId);
        } else { // not loaded
            // SoundPool loads asynchronously, so playing this id right away may be silent until
            // the load completes.
            int soundId = mSoundPool.load(context, resId, 0);
            mSoundIds.put(resId, soundId);
            return soundId;
        }
    }

    /**
     * 播放音乐
     *
     * @param context     应用上下文
     * @param soundID     id
     * @param leftVolume  左声道
     * @param rightVolume 右声道
     * @param priority    优先级
     * @param loop        循环播放次数，0：播放一次，-1：循环播放
     * @param rate        速率，0.5~2
     */
    public void playSound(Context context, int soundID, float leftVolume, float rightVolume,
            int priority, int loop, float rate) {
        // Checked on every play, so changes to the setting apply without reloading.
        if (isSoundEnabled(context)) {
            mSoundPool.play(soundID, leftVolume, rightVolume, priority, loop, rate);
        }
    }
}
