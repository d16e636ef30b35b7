/*
 * Checks SystemUtilManager's static device helpers on a freshly installed and started GameActivity
 * under Robolectric: phone line number, clipboard, installed-package lookup, emulator and root
 * detection from build values, the paged address book, and the SMS and mail screens. Each test
 * first sets shadow state, such as the telephony line, a content-resolver cursor or the build
 * fingerprint and tags. It then calls the helper and reads the outcome back through shadows of the
 * activity and SmsManager.
 */
package com.solletor.cloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.tencent.tmgp.dragonball.Game;
import com.tencent.tmgp.dragonball.GameActivity;

import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilManagerTest {
	/**
	 * The activity started in setUp. The tests prime shadows on its system services and content
	 * resolver, and read the activities it starts.
	 */
	private GameActivity game;

	@Before
	public void setUp() {
		// Wiping the data folder before each start keeps files left by an earlier test from
		// changing what the activity loads.
		Game.freshInstall();
		game = Game.start().get();
	}

	@Test
	public void phoneNumberIsTheLineNumber() {
		// The helper takes the number from the telephony service, so the line number must be set
		// on the shadow before the call.
		shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800138000");
		assertEquals("13800138000", SystemUtilManager.get_phone_number());
	}

	@Test
	public void clipboardStartsEmptyAndKeepsWhatIsSet() {
		// An unset clipboard is expected to read as an empty string, not null.
		assertEquals("", SystemUtilManager.get_clipboard());
		SystemUtilManager.set_clipboard("invite-code-42");
		assertEquals("invite-code-42", SystemUtilManager.get_clipboard());
	}

	@Test
	public void hasAppKnowsInstalledPackagesOnly() {
		// The game's own package is present in Robolectric's package manager, so it serves as the
		// known-installed case.
		assertTrue(SystemUtilManager.has_app(game.getPackageName()));
		assertFalse(SystemUtilManager.has_app("com.example.absent"));
	}

	@Test
	public void emulatorAndRootAreToldByTheBuild() {
		// Default Robolectric build values must read as neither emulator nor rooted. The generic
		// emulator-style fingerprint and the "test-keys" tags set below then turn both checks
		// true.
		assertFalse(SystemUtilManager.is_emulator_device());
		assertFalse(SystemUtilManager.is_rooted_device());
		ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:9/PSR1/123:userdebug/dev-keys");
		ShadowBuild.setTags("test-keys");
		assertTrue(SystemUtilManager.is_emulator_device());
		assertTrue(SystemUtilManager.is_rooted_device());
	}

	/**
	 * Registers a three-row cursor of display name and number for the phone content URI. Each
	 * get_address_book call below is preceded by a fresh call, so each query reads a new cursor
	 * from its first row.
	 */
	private void addressBook() {
		RoboCursor contacts = new RoboCursor();
		contacts.setColumnNames(Arrays.asList(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER));
		contacts.setResults(new Object[][] { { "Bulma", "13900000001" }, { "Krillin", "13900000002" }, { "Yamcha", "13900000003" } });
		shadowOf(game.getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contacts);
	}

	@Test
	public void addressBookGivesAPageAndNothingBeyondItsEnd() throws Exception {
		addressBook();
		// Worked example: start 1 and count 5 over three rows give rows 1 and 2 (Krillin, then
		// Yamcha). The page is cut at the end, not padded.
		JSONArray page = new JSONArray(SystemUtilManager.get_address_book(1, 5));
		assertEquals(2, page.length());
		assertEquals("Krillin", page.getJSONObject(0).getString("name"));
		assertEquals("13900000003", page.getJSONObject(1).getString("phone"));
		addressBook();
		assertEquals(1, new JSONArray(SystemUtilManager.get_address_book(0, 1)).length());
		addressBook();
		// Start 3 equals the row count, so nothing is left and the result is the literal "[]".
		assertEquals("[]", SystemUtilManager.get_address_book(3, 2));
	}

	@Test
	public void smsAndMailScreensOpenAndBackgroundSmsIsSent() {
		// Returns true after starting an ACTION_SENDTO activity whose data is an smsto URI built
		// from the number. The name argument is not checked here.
		assertTrue(SystemUtilManager.show_send_sms("Bulma", "13900000001"));
		Intent sms = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13900000001", sms.getDataString());

		// Sends without any screen. The SmsManager shadow records the destination and body of the
		// last text.
		assertTrue(SystemUtilManager.back_send_sms("13900000002", "Join my guild"));
		assertEquals("13900000002", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("Join my guild", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());

		// The to argument "a,b" is split on commas into separate EXTRA_EMAIL entries and the cc
		// into EXTRA_CC. The data URI stays a bare "mailto:".
		assertTrue(SystemUtilManager.show_send_mail("", "", "", "a@game.example,b@game.example", "c@game.example", "", "Bug", "It crashed"));
		Intent mail = shadowOf(game).getNextStartedActivity();
		assertEquals("mailto:", mail.getDataString());
		assertArrayEquals(new String[] { "a@game.example", "b@game.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertArrayEquals(new String[] { "c@game.example" }, mail.getStringArrayExtra(Intent.EXTRA_CC));
		assertEquals("Bug", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("It crashed", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
