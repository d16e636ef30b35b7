/*
 * Device and messaging queries for the game, done with Android's own APIs on behalf of one
 * activity: phone number, clipboard, installed packages, emulator and root checks, address book
 * pages as JSON, and the SMS and mail screens.
 */
package com.solletor.cloud;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several methods turn a missing permission or a missing handler into "", false or "[]" instead of
 * throwing. All of them act through the activity passed to the constructor.
 */
public class SystemUtilListener implements ISystemUtilListener
{
	/**
	 * Locations checked by isRootedDevice; if any one of them exists, the device counts as rooted.
	 */
	private static final String[] SU_PATHS = { "/system/bin/su", "/system/xbin/su", "/system/sbin/su",
		"/system/bin/.ext/su", "/system/usr/we-need-root/su", "/data/local/su", "/data/local/bin/su",
		"/data/local/xbin/su", "/su/bin/su" };

	private Activity mActivity = null;

	public SystemUtilListener(Activity activity) {
		mActivity = activity;
	}

	@Override
	public String getPhoneNumber() {
		try {
			TelephonyManager tm = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
			// getLine1Number can return null, and a missing phone permission throws
			// SecurityException. Both cases give "".
			String number = tm != null ? tm.getLine1Number() : null;
			return number != null ? number : "";
		} catch (SecurityException e) {
			Log.e("NDK_INFO", "getPhoneNumber: " + e.getMessage());
			return "";
		}
	}

	@Override
	public String get_clipboard() {
		ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = cm.getPrimaryClip();
		// Only the first clip item is read. It gives "" when the clip is empty or the item holds
		// no text, for example an item that holds only a URI or an intent.
		if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null)
			return "";
		return clip.getItemAt(0).getText().toString();
	}

	@Override
	public void set_clipboard(String str) {
		ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		// Replaces the current primary clip with str as plain text, labelled "text".
		cm.setPrimaryClip(ClipData.newPlainText("text", str));
	}

	@Override
	public boolean hasApp(String str) {
		try {
			// Flags 0 asks for no extra package details; only whether the lookup throws
			// NameNotFoundException matters.
			mActivity.getPackageManager().getPackageInfo(str, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public boolean isEmulatorDevice() {
		// Any single matching build property is enough to report an emulator.
		return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
			|| Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
			|| Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu");
	}

	@Override
	public boolean isRootedDevice() {
		// A build whose tags contain test-keys counts as rooted without checking the file system.
		if (Build.TAGS != null && Build.TAGS.contains("test-keys"))
			return true;
		for (String path : SU_PATHS) {
			if (new File(path).exists())
				return true;
		}
		return false;
	}

	/**
	 * Returns the contacts' phone entries from position start on, at most num of them, as a JSON
	 * array of {"name", "phone"} objects; "[]" past the end or when the book cannot be read.
	 */
	@Override
	public String getAddressBook(int start, int num) {
		JSONArray book = new JSONArray();
		Cursor cursor = null;
		try {
			// Queries phone rows, not contacts, so a contact with two numbers gives two entries.
			// Sorting by display name keeps pages from successive calls in one order.
			cursor = mActivity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER },
				null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
			// moveToPosition fails for a start that is negative or at or past the row count, which
			// leaves the array empty. Example: with 5 rows, start 3 and num 10 give rows 3 and 4,
			// and then moveToNext fails.
			if (cursor != null && cursor.moveToPosition(start)) {
				do {
					JSONObject contact = new JSONObject();
					contact.put("name", cursor.getString(0));
					contact.put("phone", cursor.getString(1));
					book.put(contact);
				} while (book.length() < num && cursor.moveToNext());
			}
		} catch (SecurityException | JSONException e) {
			// A missing contacts permission or a JSON error is only logged, and the entries
			// gathered before it are still returned.
			Log.e("NDK_INFO", "getAddressBook: " + e.getMessage());
		} finally {
			// The cursor is closed on every path, including after an exception.
			if (cursor != null)
				cursor.close();
		}
		return book.toString();
	}

	@Override
	public boolean showSendSms(String name, String phone) {
		// Opens the messaging app's compose screen for the number; name is not used.
		return start(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone)));
	}

	@Override
	public boolean backSendSms(String phone, String body) {
		try {
			// Sends at once, with no screen and no sent or delivery callbacks. A missing
			// permission throws SecurityException, and an empty phone or body throws
			// IllegalArgumentException; both are RuntimeExceptions, so both return false.
			SmsManager.getDefault().sendTextMessage(phone, null, body, null, null);
			return true;
		} catch (RuntimeException e) {
			Log.e("NDK_INFO", "backSendSms: " + e.getMessage());
			return false;
		}
	}

	@Override
	public boolean showSendMail(String account, String exchange, String host, String acceptor, String cc, String bcc, String subject, String body) {
		// A mailto URI with no address limits the handlers to mail apps, while the recipients
		// travel as extras. account, exchange and host are not used.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		// Each list is split on commas: two recipients joined by one comma become two entries, and
		// an empty string gives one empty entry.
		intent.putExtra(Intent.EXTRA_EMAIL, acceptor.split(","));
		intent.putExtra(Intent.EXTRA_CC, cc.split(","));
		intent.putExtra(Intent.EXTRA_BCC, bcc.split(","));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		return start(intent);
	}

	/**
	 * Shared by the SMS and mail screens; false means that no installed app answers the intent.
	 */
	private boolean start(Intent intent) {
		try {
			mActivity.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}
}
