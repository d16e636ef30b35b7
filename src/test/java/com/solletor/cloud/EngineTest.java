/*
 * Drives the game's Java bridge under Robolectric. Each test starts from a fresh install with a
 * running GameActivity, then calls the entry points that native code calls on Engine,
 * VideoViewManager or GameBaseActivity. It checks both the Android side effects and the native
 * calls recorded through Game.lastCall and Game.engine. The photo tests hand a picker or camera
 * result to the activity, run the PhotoActivity that it launches, and read the written file back
 * from disk. Game.idle sits between each step and the check that depends on it.
 */
package com.solletor.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.tencent.tmgp.dragonball.Game;
import com.tencent.tmgp.dragonball.GameActivity;
import com.tencent.tmgp.dragonball.GameBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	private GameActivity game;

	@Before
	public void setUp() {
		Game.freshInstall();
		// The provider is registered under the media store's authority before the game starts, so
		// media-store calls made during the tests reach this stub.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		game = Game.start().get();
		// Pops the activity-for-result that the game launched while starting. Each pick or
		// photoResult call below then sees only the request it triggered.
		shadowOf(game).getNextStartedActivityForResult();
	}

	/** The device's media store, which turns the camera's file output into a content URI. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Every method answers with an empty, null or zero result; the tests need only the
		 * provider's presence under the authority.
		 */
		@Override public boolean onCreate() { return true; }
		@Override public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	private static void writeImage(File file, int width, int height) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Writes a blank bitmap of the given size as JPEG; only its width and height matter to
			// the checks.
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/** Picks the image at path from a gallery app, which resolves it to its file. */
	private void pick(String path) {
		// Popping the picker here also leaves the queue holding just the PhotoActivity launch that
		// follows.
		ShadowActivity.IntentForResult picker = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(Engine.CAPTURE_IMAGE_REQUEST, picker.requestCode);
		Uri uri = Uri.parse("content://com.example.gallery/images/7");
		RoboCursor media = new RoboCursor();
		// One-row cursor with only the DATA column, so whatever the engine reads for the picked
		// URI yields path.
		media.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
		media.setResults(new Object[][] { { path } });
		shadowOf(game.getContentResolver()).setCursor(uri, media);
		// Delivers RESULT_OK with the content URI as the data, as a gallery app's answer would.
		shadowOf(game).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
		Game.idle();
	}

	/** Runs the PhotoActivity that the engine started, taps the button (0: none), and gives its result back. */
	private String photoResult(int button) {
		ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(Engine.CAPTURE_IMAGE_PROCESS_REQUEST, started.requestCode);
		// setup runs create, start and resume. With an unreadable photo, onCreate has already
		// finished, which is why button 0 still reaches the isFinishing check.
		PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, started.intent).setup().get();
		if (button != 0) {
			photo.findViewById(button).performClick();
		}
		assertTrue(photo.isFinishing());
		// The photo activity's result code goes back to the game. The returned string is the
		// argument of the last nativePhotoResule call, "true" or "false".
		shadowOf(game).receiveResult(started.intent, shadowOf(photo).getResultCode(), null);
		Game.idle();
		return Game.lastCall("nativePhotoResule");
	}

	@Test
	public void pickedPhotoIsScaledToOutPathAndReturnOrAnUnreadablePhotoAnswersFalse() throws Exception {
		File picked = new File(Game.DATA, "files/picked.jpg");
		writeImage(picked, 200, 100);
		File out = new File(Game.DATA, "files/avatar.jpg");

		assertTrue(Engine.open_photo(64, 32, out.getPath()));
		pick(picked.getPath());
		assertEquals("true", photoResult(Engine.GetInstance().getButtonChooseId()));
		Bitmap written = BitmapFactory.decodeFile(out.getPath());
		// The output takes exactly the width and height passed to open_photo: the 200 x 100 source
		// becomes 64 x 32.
		assertEquals(64, written.getWidth());
		assertEquals(32, written.getHeight());

		Engine.open_photo(64, 32, out.getPath());
		pick(picked.getPath());
		// The return button answers RESULT_CANCELED without writing, which is reported as "false".
		assertEquals("false", photoResult(Engine.GetInstance().getButtonReturnId()));

		File broken = new File(Game.DATA, "files/broken.jpg");
		// These bytes make decodeFile return null, so PhotoActivity cancels in onCreate before any
		// button exists.
		java.nio.file.Files.write(broken.toPath(), "not an image".getBytes());
		Engine.open_photo(64, 32, out.getPath());
		pick(broken.getPath());
		assertEquals("false", photoResult(0));

		Game.idle();
		// Counts the recorded native calls before the missing-file case, so the next check can
		// demand exactly one more.
		int reports = Game.engine().size();
		Engine.open_photo(64, 32, out.getPath());
		pick(new File(Game.DATA, "files/gone.jpg").getPath());
		// With no file at the picked path, exactly one call is recorded and it carries false;
		// photoResult is not run here.
		assertEquals("a missing photo answers false once", reports + 1, Game.engine().size());
		assertEquals("nativePhotoResule(false)", Game.engine().get(reports));
	}

	@Test
	public void cameraShotIsWrittenAsPngToOutPath() throws Exception {
		File out = new File(Game.DATA, "files/shot.png");
		assertTrue(Engine.open_camera(40, 30, out.getPath()));
		ShadowActivity.IntentForResult camera = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The shot is written as camera.jpg on external storage, where the engine is expected to
		// find it. The 80 x 60 shot must come out at the 40 x 30 passed to open_camera.
		writeImage(new File(Environment.getExternalStorageDirectory(), "camera.jpg"), 80, 60);
		// The camera result carries no data, so the engine has to locate the shot without it.
		shadowOf(game).receiveResult(camera.intent, Activity.RESULT_OK, null);
		Game.idle();

		assertEquals("true", photoResult(Engine.GetInstance().getButtonChooseId()));
		byte[] png = java.nio.file.Files.readAllBytes(out.toPath());
		// 0x89 followed by 'P' opens the PNG signature, which shows that the .png out path
		// selected PNG rather than JPEG.
		assertEquals((byte) 0x89, png[0]);
		assertEquals('P', png[1]);
		assertEquals(40, BitmapFactory.decodeFile(out.getPath()).getWidth());
	}

	@Test
	public void movieReportsTapAndEndWithTheScriptNamesAndStopRemovesIt() throws Exception {
		File movie = new File(Game.DATA, "files/intro.mp4");
		movie.createNewFile();
		// Gives the shadow player a 1000 ms duration and a preparation delay of 0, so prepare
		// succeeds on the empty file.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(movie.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));

		VideoViewManager.PlayMove(movie.getPath(), "onIntroClick", "onIntroEnd");
		Game.idle();
		ViewGroup content = game.findViewById(android.R.id.content);
		// The video's layout is taken to be the last child added to the content view, with the
		// VideoViewEx as its first child.
		ViewGroup layout = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		VideoViewEx video = (VideoViewEx) layout.getChildAt(0);
		long now = SystemClock.uptimeMillis();
		// An ACTION_UP alone is enough, since VideoViewEx reports a tap on UP.
		video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals("onIntroClick", Game.lastCall("nativeOnMovieClick"));
		assertNull(Game.lastCall("nativeOnMovieFinish"));
		// Advancing the main looper by 1500 ms passes the 1000 ms duration. The player completes,
		// the end name is reported and the layout is removed.
		ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertEquals("onIntroEnd", Game.lastCall("nativeOnMovieFinish"));
		assertNull(layout.getParent());

		VideoViewManager.PlayMove(movie.getPath(), "onIntroClick", "onSecondEnd");
		Game.idle();
		// The same layout object is attached again for the second movie.
		assertTrue(layout.getParent() != null);
		VideoViewManager.StopMove();
		Game.idle();
		ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertNull(layout.getParent());
		// After StopMove the layout is gone, but the last finish report is still the first
		// movie's, so a stop reports no end.
		assertEquals("stopped: no end reported", "onIntroEnd", Game.lastCall("nativeOnMovieFinish"));
	}

	@Test
	public void urlsOpenInTheBrowserOnlyWhenSomethingHandlesThem() {
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.example.browser";
		browser.activityInfo.name = "com.example.browser.Main";
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(
			new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://game.example/news")), browser);
		// canOpenUrl is true only for a URI that some registered activity resolves.
		assertTrue(Engine.canOpenUrl("https://game.example/news"));
		assertFalse(Engine.canOpenUrl("nosuchscheme://x"));

		Engine.openBrowser("https://game.example/news");
		// openBrowser starts an ACTION_VIEW intent that carries the url as its data.
		Intent opened = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://game.example/news", opened.getDataString());
		GameBaseActivity.openBrowser("https://game.example/forum");
		assertEquals("https://game.example/forum", shadowOf(game).getNextStartedActivity().getDataString());
	}

	@Test
	public void appExitFinishesTheGame() {
		// app_exit returns true and leaves the hosting activity finishing.
		assertTrue(Engine.app_exit());
		assertTrue(game.isFinishing());
	}

	@Test
	public void customFunctionsAreLoggedWithTheirValue() {
		assertTrue(Engine.call_custom_function(7));
		assertTrue(Engine.call_custom_function("open_shop"));
		// Both overloads log under the NDK_INFO tag with the value appended.
		assertTrue(Game.log("NDK_INFO").contains("CallCustomFunction 7"));
		assertTrue(Game.log("NDK_INFO").contains("CallCustomFunction open_shop"));
	}

	@Test
	public void romSettingAndNetworkTypeFollowTheDevice() {
		assertTrue(GameBaseActivity.saveDataToRom());
		ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected Wi-Fi network with subtype 0.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
			ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// get_network reads the live network at once, while NetworkChangeReceiver changes only
		// after a connectivity broadcast is delivered.
		assertEquals(ConnectivityManager.TYPE_WIFI, GameBaseActivity.get_network());
		game.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Game.idle();
		assertEquals(ConnectivityManager.TYPE_WIFI, NetworkChangeReceiver.get_type());

		// With no active network, both readers report -1.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(-1, GameBaseActivity.get_network());
		game.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Game.idle();
		assertEquals(-1, NetworkChangeReceiver.get_type());
		assertEquals(-1, NetworkChangeReceiver.get_sub_type());
	}

	@Test
	public void accelerometerIsListenedToBetweenResumeAndPause() {
		// Built step by step so that a fake accelerometer can be added after create and before
		// start.
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).create();
		SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		controller.start();
		// After start but before resume, no listener may be registered.
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		controller.resume();
		assertEquals(1, shadowOf(sensors).getListeners().size());
		controller.pause();
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}
}
