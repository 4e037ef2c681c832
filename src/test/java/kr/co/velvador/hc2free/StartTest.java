/*
 * Checks that a launch reads saved progress, grades, the sound setting and user details from
 * preferences into Constants, sizes the screen, and sends one record to the stub server before
 * Menu stays open.
 */
package kr.co.velvador.hc2free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.velvador.util.Constants;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launchRestoresProgressAndUserThenReachesMenu() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Host.app());
		// Result keys count from 1, so PREF_STAGE2_RESULT5 lands in STAGE2_CLASS_RESULT[4] and
		// PREF_VS_RESULT45 in VS_CLASS_RESULT[44].
		prefs.edit().putInt("PREF_STAGE", 3).putInt("PREF_CLASS", 7).putInt("PREF_STAGE2_RESULT5", 2)
				.putInt("PREF_STAGE6_RESULT15", 1).putInt("PREF_VS_RESULT45", 1).putBoolean("PREF_SOUND_YN", false)
				.putString("PREF_USER_NO", "1234").putString("PREF_EMAIL", "a@b.com").putString("PREF_SEX", "1").commit();
		// Records the stub server's history size first, so this launch's record can be found at
		// that index.
		int records = Host.SERVER.history.size();

		Menu menu = Host.launch();

		assertFalse(menu.isFinishing());
		assertEquals(3, Constants.STAGE);
		assertEquals(7, Constants.CLASS);
		assertEquals(2, Constants.STAGE2_CLASS_RESULT[4]);
		assertEquals(1, Constants.STAGE6_CLASS_RESULT[14]);
		assertEquals(1, Constants.VS_CLASS_RESULT[44]);
		assertFalse(Constants.SOUND_YN);
		assertEquals("1234", Constants.USER_NO);
		assertEquals("a@b.com", Constants.EMAIL);
		assertEquals("1", Constants.SEX);
		// The test screen is 800 wide, so the width rate comes out at exactly 1.
		assertEquals(800f, Constants.PHONE_WIDTH, 0f);
		assertEquals(1f, Constants.WIDTH_RATE, 0f);
		// The launch adds exactly one record, carrying the saved user number and a non-empty
		// device number.
		assertEquals(records + 1, Host.SERVER.history.size());
		assertEquals("1234", Host.SERVER.history.get(records).get("user_no"));
		assertTrue(Host.SERVER.history.get(records).get("device_no").length() > 0);
	}
}
