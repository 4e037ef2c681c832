/*
 * Robolectric tests of the main menu as a user meets it: launching through Host, the menu buttons,
 * the company popup's share and link buttons, the sound toggle, and the back and volume keys. Most
 * tests start from menu(), which stores a user number before launching and then closes the first
 * message dialog. Reflection reads the private player and soundPool fields of the two sound
 * singletons, because whether audio plays can't be seen on a screen here. Every dialog, popup and
 * started-screen check relies on Robolectric shadows and on Host running the main looper.
 */
package kr.co.velvador.hc2free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import kr.co.velvador.util.BgSoundUtil;
import kr.co.velvador.util.Constants;
import kr.co.velvador.util.EffectSoundUtil;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/** A known user's menu, once its notice has shown. */
	static Menu menu() {
		// commit writes synchronously, so the number is already stored when the launch begins.
		PreferenceManager.getDefaultSharedPreferences(Host.app()).edit().putString("PREF_USER_NO", "1234").commit();
		Menu menu = Host.launch();
		// Any showing message dialog counts here; the first one after launch is taken to be the
		// notice and closed.
		Host.nextAlert(null).dismiss();
		return menu;
	}

	static PopupWindow companyPopup(Menu menu) {
		// The popup that btn_comp opens is found as the application's latest popup window.
		Host.click(menu.getWindow().getDecorView(), R.id.btn_comp);
		PopupWindow popup = shadowOf(Host.app()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup;
	}

	@Test
	public void helpShowsHowToPlayAndBackReturns() {
		Menu menu = menu();
		Host.click(menu.getWindow().getDecorView(), R.id.btn_help);
		Help help = Host.follow(Help.class);
		assertEquals(menu.getString(R.string.help_text), ((TextView) help.findViewById(R.id.txt_help)).getText().toString());
		// Back finishes only Help; the menu under it must stay alive.
		help.onBackPressed();
		assertTrue(help.isFinishing());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void termsLinkOfAgreementPopupOpensTerms() {
		Host.launch();
		// Unlike menu(), this stores no user number first, then waits for the agreement popup,
		// which appears only after the main looper has run.
		Host.waitUntil("the agreement popup", () -> shadowOf(Host.app()).getLatestPopupWindow() != null);
		Host.click(shadowOf(Host.app()).getLatestPopupWindow().getContentView(), R.id.btn_agree);
		Agree agree = Host.follow(Agree.class);
		// The terms text must name the personal data items, the same kinds as UserEntity's fields.
		assertTrue(((TextView) agree.findViewById(R.id.txt_terms)).getText().toString().contains("이메일, 전화번호, 성별, 생년월일, 기기 고유번호"));
	}

	@Test
	public void kakaoShareWithoutKakaoTalkSaysSo() {
		Menu menu = menu();
		Host.click(companyPopup(menu).getContentView(), R.id.btn_kakao);
		// With no app that takes kakaolink: addresses, the menu shows this toast and starts
		// nothing.
		assertEquals("Not installed KakaoTalk.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(Host.app()).getNextStartedActivity());
	}

	@Test
	public void kakaoShareSendsTheLinkToKakaoTalk() {
		// Installing KakaoTalk: an app whose activity takes kakaolink: addresses.
		ComponentName talk = new ComponentName("com.kakao.talk", "com.kakao.talk.Link");
		// isAvailableIntent queries with MATCH_DEFAULT_ONLY, which finds only filters carrying
		// CATEGORY_DEFAULT, so without that category the share would report KakaoTalk as missing.
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("kakaolink");
		// The activity is registered first, because a filter can be attached only to an activity
		// the package manager already knows.
		shadowOf(Host.app().getPackageManager()).addActivityIfNotPresent(talk);
		shadowOf(Host.app().getPackageManager()).addIntentFilterForActivity(talk, filter);
		Menu menu = menu();

		Host.click(companyPopup(menu).getContentView(), R.id.btn_kakao);

		Intent link = Host.nextStarted();
		Uri uri = link.getData();
		assertEquals("kakaolink", uri.getScheme());
		// getQueryParameter undoes the URL encoding that KakaoLink applies to every value, so the
		// plain text can be compared.
		assertTrue(uri.getQueryParameter("msg").startsWith("콕1탄보다 더 흥미 진진!"));
		assertEquals("kr.co.velvador.hc2free", uri.getQueryParameter("appid"));
		assertEquals("1.0", uri.getQueryParameter("appver"));
		assertNotNull(uri.getQueryParameter("appname"));
		String meta = uri.getQueryParameter("metainfo");
		// org.json writes each slash as \/, which is why the expected text has escaped slashes.
		assertTrue(meta, meta.contains("\"installurl\":\"market:\\/\\/details?id=kr.co.velvador.hc2free\""));
		assertTrue(meta, meta.contains("\"executeurl\":\"kakaoLinkTest:\\/\\/starActivity\""));
		assertTrue(meta, meta.contains("\"os\":\"ios\""));
		// The sent link must resolve to exactly the one installed KakaoTalk activity.
		assertTrue(Host.app().getPackageManager().queryIntentActivities(link, PackageManager.MATCH_DEFAULT_ONLY).size() == 1);
	}

	@Test
	public void companyPopupButtons() {
		Menu menu = menu();
		// Each case gives a button, the expected action (null for a screen inside the app), then
		// the expected data string or activity class name.
		Object[][] cases = {
				{ R.id.btn_facebook, Intent.ACTION_VIEW, "http://www.facebook.com/photo.php?fbid=000000000000000&type=1" },
				{ R.id.btn_homepage, Intent.ACTION_VIEW, "http://www.company.example" },
				{ R.id.btn_mail, Intent.ACTION_SENDTO, "mailto:qna@company.example" },
				{ R.id.btn_more, null, VelvadorStore.class.getName() },
				{ R.id.btn_mypage, null, Mypage.class.getName() } };
		for (Object[] c : cases) {
			// The popup is opened anew for each case, since every button must close it.
			PopupWindow popup = companyPopup(menu);
			Host.click(popup.getContentView(), (Integer) c[0]);
			assertFalse(popup.isShowing());
			Intent sent = Host.nextStarted();
			if (c[1] != null) {
				assertEquals(c[1], sent.getAction());
				assertEquals(c[2], sent.getDataString());
			} else {
				assertEquals(c[2], sent.getComponent().getClassName());
			}
		}
		// Close only hides the popup; no screen may be started.
		PopupWindow popup = companyPopup(menu);
		Host.click(popup.getContentView(), R.id.btn_close);
		assertFalse(popup.isShowing());
		assertNull(shadowOf(Host.app()).getNextStartedActivity());
	}

	static MediaPlayer music() throws Exception {
		// Null whenever the music is off, since BgSoundUtil.stop releases the player and clears
		// this field.
		Field player = BgSoundUtil.class.getDeclaredField("player");
		player.setAccessible(true);
		return (MediaPlayer) player.get(BgSoundUtil.getInstance());
	}

	static int background(View view) {
		// The background is compared by the drawable resource it was created from, which tells the
		// on image from the off image.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void soundButtonTurnsMusicAndEffectsOffAndOnAndIsKept() throws Exception {
		Menu menu = menu();
		View sound = menu.findViewById(R.id.btn_sound);
		assertTrue(music().isPlaying());
		assertTrue(music().isLooping());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Host.app());

		// The sound view itself is the root; findViewById returns the view when its own id
		// matches.
		Host.click(sound, R.id.btn_sound);
		assertNull(music());
		assertEquals(R.drawable.bt_sound_off, background(sound));
		assertFalse(prefs.getBoolean("PREF_SOUND_YN", true));
		// play returns before reaching the pool while Constants.SOUND_YN is false, so the effect
		// must not be recorded as played.
		EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_MENUCLICK);
		ShadowSoundPool pool = soundPool();
		assertFalse(pool.wasResourcePlayed(R.raw.t_effect_menuclick));

		// The menu is launched again to show that the off setting is read back from preferences.
		menu.finish();
		Menu again = menu();
		assertFalse(Constants.SOUND_YN);
		assertNull(music());
		sound = again.findViewById(R.id.btn_sound);
		assertEquals(R.drawable.bt_sound_off, background(sound));

		Host.click(sound, R.id.btn_sound);
		assertTrue(music().isPlaying());
		assertEquals(R.drawable.bt_sound, background(sound));
		assertTrue(prefs.getBoolean("PREF_SOUND_YN", false));
		EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_MENUCLICK);
		// The pool is fetched again, because EffectSoundUtil.init releases the old SoundPool and
		// builds a new one each time it runs.
		assertTrue(soundPool().wasResourcePlayed(R.raw.t_effect_menuclick));
	}

	static ShadowSoundPool soundPool() throws Exception {
		Field pool = EffectSoundUtil.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		return shadowOf((android.media.SoundPool) pool.get(EffectSoundUtil.getInstance()));
	}

	@Test
	public void backAsksBeforeLeaving() {
		Menu menu = menu();
		// Back asks with str_2002; the negative button keeps the menu and the positive button
		// finishes it.
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(menu.getString(R.string.str_2002), shadowOf(ask).getMessage().toString());
		Host.press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(menu.isFinishing());

		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void volumeKeysStepTheMusicVolume() {
		AudioManager audio = (AudioManager) Host.app().getSystemService(Context.AUDIO_SERVICE);
		// Flags 0 sets the volume without showing any volume UI.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		Menu menu = menu();
		menu.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		menu.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		menu.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		// From 5, one up gives 6, and two downs give 4.
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// a step starts from the volume set elsewhere since
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
		// Volume was set to 9 elsewhere, so up must give 10: each step starts from the current
		// stream volume, not a count the menu keeps.
		menu.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void menuReopenedAfterTheAppStateWasLostGoesBackThroughLoadingAndAsksNothing() {
		menu();
		Dialog before = ShadowDialog.getLatestDialog();
		// An empty Constants.DIE_CHK is how this test makes the menu see lost app state: the menu
		// must finish at once and start Loading.
		Constants.DIE_CHK = "";
		Menu again = Host.start(Menu.class, null);
		assertTrue(again.isFinishing());
		assertEquals(Loading.class.getName(), Host.nextStarted().getComponent().getClassName());
		Host.pass(600);
		// After 600 ms the latest dialog is still the one from before, so the trip back through
		// Loading asked nothing.
		assertSame(before, ShadowDialog.getLatestDialog());
	}
}
