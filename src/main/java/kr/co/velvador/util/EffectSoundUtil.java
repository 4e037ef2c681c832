package kr.co.velvador.util;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Effect sounds by number (Constants.EFFECT_SOUND_*), loaded in Loading. Nothing plays while the
 * sound setting (Constants.SOUND_YN) is off.
 */
public class EffectSoundUtil {
	private static final EffectSoundUtil instance = new EffectSoundUtil();
	
	private final HashMap<Integer, Integer> soundMap = new HashMap<Integer, Integer>();
	private Context context = null;
	private SoundPool soundPool = null;
	private int streamId = 0;
	
	public static EffectSoundUtil getInstance() {
		return instance;
	}
	
	public synchronized void init(Context context) {
		this.context = context.getApplicationContext();
		if (soundPool != null) {
			soundPool.release();
		}
		soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		soundMap.clear();
	}
	
	public synchronized void addSound(int idx, int resId) {
		soundMap.put(idx, soundPool.load(context, resId, 1));
	}
	
	public void play(int idx) {
		play(idx, false);
	}
	
	/**
	 * cutOff: the effect still playing is stopped first, so a warning (a fault, a lost life, game
	 * over) is heard alone.
	 */
	public synchronized void play(int idx, boolean cutOff) {
		Integer soundId = soundMap.get(idx);
		if (!Constants.SOUND_YN || soundId == null) {
			return;
		}
		if (cutOff) {
			soundPool.stop(streamId);
		}
		streamId = soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
	}
}
