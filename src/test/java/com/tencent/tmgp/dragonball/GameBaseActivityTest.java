/*
 * Robolectric tests of GameBaseActivity's startup and screen-state handling, run through
 * GameActivity and the Game test helper. Each test begins from Game.freshInstall, seeds the
 * package manager, the "config" preferences or version.dat, starts the activity, and then checks
 * the files written, the engine calls Game recorded and the permission request made. The version
 * tests expect a stored version_code of 1 plus an existing version.dat to skip all copying and
 * asset registration. They expect a stored 0 to delete version.dat, copy init.lua and store 1.
 */
package com.tencent.tmgp.dragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PermissionInfo;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GameBaseActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * init.lua and version.dat both sit under Game.DATA. The version tests use whether they exist
	 * to tell which start path ran.
	 */
	private final File initFile = new File(Game.DATA, "files/init/init.lua");
	private final File versionFile = new File(Game.DATA, "files/version.dat");

	@Before
	public void setUp() {
		Game.freshInstall();
	}

	/**
	 * Registers the permission with the shadow package manager, so a lookup of that name's
	 * protection level during start sees the level given here.
	 */
	private void knowPermission(String name, int protectionLevel) {
		PermissionInfo info = new PermissionInfo();
		info.name = name;
		info.protectionLevel = protectionLevel;
		shadowOf(context.getPackageManager()).addPermissionInfo(info);
	}

	@Test
	public void firstStartCopiesInitFileRegistersAssetsAndAsksForDangerousPermissions() throws Exception {
		knowPermission(Manifest.permission.CAMERA, PermissionInfo.PROTECTION_DANGEROUS);
		// The value is 0x1 | 0x1000 = 0x1001, so a check written as level == PROTECTION_DANGEROUS
		// would skip it. The assertion at 65 expects the base type to be masked out first (0x1001
		// & 0xf = 1).
		knowPermission(Manifest.permission.READ_PHONE_STATE, PermissionInfo.PROTECTION_DANGEROUS | PermissionInfo.PROTECTION_FLAG_INSTANT);
		knowPermission(Manifest.permission.SEND_SMS, PermissionInfo.PROTECTION_DANGEROUS);
		knowPermission(Manifest.permission.INTERNET, PermissionInfo.PROTECTION_NORMAL);

		GameActivity game = Game.start().get();

		assertTrue(new String(Files.readAllBytes(initFile.toPath()), "UTF-8").contains("platform init file"));
		// lastCall gives the recorded argument as text, so the expected size is the string "2".
		assertEquals("2", Game.lastCall("nativeSetAssetSize"));
		assertTrue(Game.engine().contains("nativeAddAssetFile(script/main.lua)"));
		assertTrue(Game.engine().contains("nativeAddAssetFile(script/ui/title.lua)"));
		ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
		assertEquals(GameBaseActivity.PERMISSION_REQ_CODE, request.requestCode);
		List<String> asked = Arrays.asList(request.requestedPermissions);
		assertTrue(asked.contains(Manifest.permission.CAMERA));
		assertTrue("dangerous with a flag", asked.contains(Manifest.permission.READ_PHONE_STATE));
		// SEND_SMS is registered as dangerous but is still expected to stay out of the request.
		assertFalse(asked.contains(Manifest.permission.SEND_SMS));
		assertFalse(asked.contains(Manifest.permission.INTERNET));
	}

	@Test
	public void startWithSameVersionAndVersionFileCopiesAndRegistersNothing() throws Exception {
		// A stored version_code of 1 is the value the new-version test expects start to write.
		// Together with an existing version.dat, this start counts as unchanged.
		context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("version_code", 1).commit();
		versionFile.createNewFile();

		Game.start();

		assertFalse(initFile.exists());
		assertNull(Game.lastCall("nativeAddAssetFile"));
		assertNull(Game.lastCall("nativeSetAssetSize"));
		// With nothing registered, zipAllAssetFile is expected to report 0.
		assertEquals(0, GameBaseActivity.zipAllAssetFile());
	}

	@Test
	public void newVersionDeletesTheVersionFileAndStartsOver() throws Exception {
		// A stored 0 is below the 1 that start is expected to write, so this start counts as a new
		// version.
		context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("version_code", 0).commit();
		versionFile.createNewFile();

		Game.start();

		assertFalse(versionFile.exists());
		assertTrue(initFile.exists());
		assertEquals(1, context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("version_code", 0));
	}

	@Test
	public void screenOffWhilePausedStopsTheEngineAndScreenOnWithResumeStartsIt() {
		ActivityController<GameActivity> game = Game.start();
		// At this point the activity is resumed, so screen off is expected to leave the engine
		// running.
		context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		Game.idle();
		assertNull("screen off while resumed keeps the engine running", Game.lastCall("nativeOnStop"));

		game.pause();
		context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		Game.idle();
		// Only the screen-off that comes after pause counts, so exactly one nativeOnStop is
		// expected.
		assertEquals(1, Collections.frequency(Game.engine(), "nativeOnStop()"));

		context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		Game.idle();
		// The single nativeOnStart is the one from Game.start. It stays at 1 because screen on
		// while paused must not restart the engine; resume then brings the count to 2.
		assertEquals("screen on while paused waits for resume", 1, Collections.frequency(Game.engine(), "nativeOnStart()"));
		game.resume();
		assertEquals(2, Collections.frequency(Game.engine(), "nativeOnStart()"));
	}
}
