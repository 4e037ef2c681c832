package kr.co.velvador.hc2free;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import stub.StubServer;

/**
 * Plays the phone's part for the app under Robolectric: grants what the user would, runs the main
 * looper, starts the screens the app asks for, and keeps the stub server up for the app.
 */
public final class Host {
	public static final StubServer SERVER;

	static {
		try {
			SERVER = new StubServer(StubServer.DATA, 0);
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
		// Read by Constants when the app's classes load.
		System.setProperty("hc2free.server", SERVER.address());
	}

	private Host() {
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The phone: the user grants what the manifest asks, and the media files can be played. */
	public static void prepare() {
		shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	/** Runs the main looper until cond holds, while the app's worker threads sleep in real time. */
	public static void waitUntil(String what, BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// The looper's clock moves on as real time does, so delayed messages come due.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets time pass with the main looper running. */
	public static void pass(long millis) {
		long end = System.currentTimeMillis() + millis;
		waitUntil("time", () -> System.currentTimeMillis() >= end);
	}

	/** The next screen the app asks for, once it has asked. */
	public static Intent nextStarted() {
		Intent[] next = new Intent[1];
		waitUntil("a started activity", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Starts the screen for an intent, as the phone does. */
	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Starts the next screen the app asks for, which must be of this type. */
	public static <T extends Activity> T follow(Class<T> type) {
		Intent intent = nextStarted();
		if (!type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getName() + ", the app started " + intent);
		}
		return start(type, intent);
	}

	/** Launches the app from its launcher screen and follows it to Menu. */
	public static Menu launch() {
		prepare();
		Robolectric.buildActivity(Loading.class).setup();
		follow(InterstitialAd.class);
		return follow(Menu.class);
	}

	/** Hands a finished screen's result back to the screen that asked for it. */
	public static void deliverResult(Activity caller, Activity callee, Intent request) {
		shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses a button of the dialog on screen (DialogInterface.BUTTON_POSITIVE, ...). */
	public static void press(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void click(View root, int id) {
		root.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
