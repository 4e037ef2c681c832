/*
 * Steps the music stream's volume up or down by one unit, clamped to the range from 0 to the
 * stream maximum. The maximum is read once at construction. Both methods set the volume with
 * FLAG_SHOW_UI, so each step shows the system volume panel.
 */
package kr.co.velvador.util;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

/**
 * Each step starts from the music volume as it is now, so changes made elsewhere, such as with
 * the hardware keys, are kept.
 */
public class MediaVolumUtil {
	private AudioManager mAudioManager;
	private int streamVolume;
	private int streamMaxVolume;
	
	private Activity activity;
	
	public MediaVolumUtil(Activity activity){
		this.activity = activity;
		
		mAudioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
		// Cached once; if the device maximum changed later, the clamp would use the old value.
		streamMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}
	
	public void incVolume(){
		streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// At the maximum, for example 15, the volume stays 15 instead of being raised past the
		// stream limit.
		if(streamVolume == streamMaxVolume){
			streamVolume = streamMaxVolume;
		}else{
			streamVolume = streamVolume + 1;
		}
		
		AudioManager audioManager =  (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, AudioManager.FLAG_SHOW_UI);
	}
	
	public void decVolume(){
		streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// At 0 the volume stays 0 and is never set to -1.
		if(streamVolume == 0){
			streamVolume = 0;
		}else{
			streamVolume = streamVolume - 1;
		}
		
		AudioManager audioManager =  (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, AudioManager.FLAG_SHOW_UI);
	}
}
