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
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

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
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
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

	private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<Activity, ActivityController<?>>();

	/** The user leaves the screen for a while (another app, the home key) and comes back. */
	public static void pauseAndResume(Activity activity) {
		CONTROLLERS.get(activity).pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen in front, which the next one started covers. */
	private static Activity front;

	/** Starts the screen for an intent, as the phone does, turned as the manifest asks, over the one in front. */
	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		if (front != null && !front.isFinishing() && CONTROLLERS.containsKey(front)) {
			CONTROLLERS.get(front).pause().stop();
		}
		try {
			int turn = app().getPackageManager().getActivityInfo(new ComponentName(app(), type), 0).screenOrientation;
			RuntimeEnvironment.setQualifiers(turn == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? "+port" : "+land");
		} catch (PackageManager.NameNotFoundException e) {
			throw new AssertionError(e);
		}
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		CONTROLLERS.put(controller.get(), controller);
		front = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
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

	/** Brings back the screen under a finished one, handing it the finished screen's result. */
	public static void deliverResult(Activity caller, Activity callee, Intent request) {
		ActivityController<?> controller = CONTROLLERS.get(caller);
		controller.restart();
		shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
		controller.resume();
		front = caller;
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

	/** Starts a game screen by intent and gives its game view a surface, as the phone does. */
	public static <T extends Activity> SurfaceView surface(Class<T> type, int stage, int cls) {
		T game = start(type, new Intent(app(), type).putExtra("select_stage", stage).putExtra("select_class", cls));
		FrameLayout frame = (FrameLayout) game.findViewById(R.id.play_frame);
		waitUntil("the game view", () -> frame.getChildCount() == 1);
		SurfaceView view = (SurfaceView) frame.getChildAt(0);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		return view;
	}

	/**
	 * Starts a game screen by intent; before the main looper hands it its pictures, the user presses
	 * back, leaves and returns. The screen asks before going on, then shows its game view.
	 */
	public static <T extends Activity> void leaveWhileLoading(Class<T> type, int stage, int cls) {
		ActivityController<T> controller = Robolectric.buildActivity(type,
				new Intent(app(), type).putExtra("select_stage", stage).putExtra("select_class", cls)).create().start().resume();
		T game = controller.get();
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		controller.pause().resume();
		nextAlert(null);
		FrameLayout frame = (FrameLayout) game.findViewById(R.id.play_frame);
		waitUntil("the game view", () -> frame.getChildCount() == 1);
	}

	/** A finger down and up on a view. */
	public static void touch(View view, int x, int y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A private field of the app, read to see what a drawn screen doesn't show here. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits until a flag of the app's is set (or cleared, with want false). */
	public static void waitFor(Object owner, String flag, boolean want) {
		waitUntil(flag, () -> Host.<Boolean>field(owner, flag) == want);
	}

	public static void click(View root, int id) {
		root.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
