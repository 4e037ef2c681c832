package kr.co.velvador.util;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.HashMap;

/**
 * Background music. Loading registers the tracks by number (Constants.BG_SOUND_*); one track
 * plays at a time.
 */
public class BgSoundUtil {
	private static final BgSoundUtil instance = new BgSoundUtil();
	
	private final HashMap<Integer, Integer> soundMap = new HashMap<Integer, Integer>();
	private MediaPlayer player = null;
	
	public static BgSoundUtil getInstance() {
		return instance;
	}
	
	/**
	 * Stops any track and forgets the registered ones.
	 */
	public synchronized void init(Context context) {
		stop();
		soundMap.clear();
	}
	
	public synchronized void addSound(int idx, int resId) {
		soundMap.put(idx, resId);
	}
	
	/**
	 * Starts track idx from its beginning, in place of the one playing.
	 */
	public synchronized void play(Context context, int idx, boolean loop) {
		stop();
		Integer resId = soundMap.get(idx);
		if (resId == null) {
			return;
		}
		// create returns null when the media can't be opened.
		player = MediaPlayer.create(context, resId);
		if (player != null) {
			player.setLooping(loop);
			player.start();
		}
	}
	
	public synchronized void stop() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}
}
