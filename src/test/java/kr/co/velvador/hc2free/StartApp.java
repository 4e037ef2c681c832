package kr.co.velvador.hc2free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches the app from Loading, lets it hand itself on, and prints
 * each screen it reaches and what Menu shows. The stub server is up while it runs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		System.out.println("stub server: " + Host.SERVER.address());
		Host.prepare();
		show(Host.start(Loading.class, null));
		show(Host.follow(InterstitialAd.class));
		Menu menu = Host.follow(Menu.class);
		show(menu);
		for (int id : new int[] { R.id.btn_start, R.id.btn_vs, R.id.btn_help, R.id.btn_comp, R.id.btn_sound }) {
			System.out.println("  button: " + ((Button) menu.findViewById(id)).getText());
		}
		Host.waitUntil("the user check", () -> shadowOf(Host.app()).getLatestPopupWindow() != null);
		PopupWindow popup = shadowOf(Host.app()).getLatestPopupWindow();
		System.out.println("  popup: " + ((TextView) popup.getContentView().findViewById(R.id.txt_info)).getText());
	}

	private static void show(Activity screen) {
		System.out.println("screen: " + screen.getClass().getSimpleName());
	}
}
