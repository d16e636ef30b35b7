/*
 * Test helper: starts GameActivity as the device does, on a fresh install, and reads what reached
 * the stand-in engine (its log under the tag "game").
 */
package com.tencent.tmgp.dragonball;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public final class Game {
	/** The app's data folder, as the device has it; the string resources point into it. */
	public static final File DATA = new File("/data/data/com.tencent.tmgp.dragonball");

	public static void freshInstall() {
		delete(DATA);
		new File(DATA, "files").mkdirs();
		ShadowLog.clear();
	}

	public static ActivityController<GameActivity> start() {
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
		idle();
		return game;
	}

	public static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	/** Every call that reached the engine, as "name(arguments)". */
	public static List<String> engine() {
		return log("game");
	}

	/** The arguments of the last call of that name that reached the engine, or null. */
	public static String lastCall(String name) {
		String args = null;
		for (String call : engine()) {
			if (call.startsWith(name + "(")) {
				args = call.substring(name.length() + 1, call.length() - 1);
			}
		}
		return args;
	}

	public static List<String> log(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
