package kr.co.velvador.hc2free;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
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
	public static StubServer SERVER = serverOn(0);

	static {
		// Read by Constants when the app's classes load.
		System.setProperty("hc2free.server", SERVER.address());
	}

	static StubServer serverOn(int port) {
		try {
			return new StubServer(StubServer.DATA, port);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Runs steps while the server is down, then brings a fresh one up at the same address. */
	public static void withServerDown(Runnable steps) {
		int port = java.net.URI.create(SERVER.address()).getPort();
		SERVER.stop();
		try {
			steps.run();
		} finally {
			SERVER = serverOn(port);
		}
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

	/** Starts the screen for an intent, as the phone does, turned as the manifest asks. */
	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		try {
			int turn = app().getPackageManager().getActivityInfo(new ComponentName(app(), type), 0).screenOrientation;
			RuntimeEnvironment.setQualifiers(turn == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? "+port" : "+land");
		} catch (PackageManager.NameNotFoundException e) {
			throw new AssertionError(e);
		}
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
		start(Loading.class, null);
		follow(InterstitialAd.class);
		return follow(Menu.class);
	}

	/** Hands a finished screen's result back to the screen that asked for it. */
	public static void deliverResult(Activity caller, Activity callee, Intent request) {
		shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for a message dialog other than before (progress dialogs aside) and returns it. */
	public static AlertDialog nextAlert(AlertDialog before) {
		AlertDialog[] shown = new AlertDialog[1];
		waitUntil("a dialog", () -> {
			shown[0] = ShadowAlertDialog.getLatestAlertDialog();
			return shown[0] != null && shown[0] != before && !(shown[0] instanceof ProgressDialog) && shown[0].isShowing();
		});
		return shown[0];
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
