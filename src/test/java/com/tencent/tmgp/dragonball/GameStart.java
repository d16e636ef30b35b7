/*
 * Starts the game the way the device would: Robolectric (the Android host here) creates, starts
 * and resumes GameActivity, and the log (the app's and the stand-in engine's lines) goes to stdout.
 * Not a test: the README's start command runs it alone.
 */
package com.tencent.tmgp.dragonball;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameStart {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		new File(Game.DATA, "files").mkdirs();
		Robolectric.buildActivity(GameActivity.class).setup();
		shadowOf(getMainLooper()).idle();
	}
}
