/*
 * Bridges the game to the device utilities: each static snake_case method fetches the singleton
 * and calls its camelCase twin, which forwards to the ISystemUtilListener that Init creates for
 * the activity. Before Init, requests do nothing and queries return "", false or "[]".
 */
package com.solletor.cloud;

import android.app.Activity;

public class SystemUtilManager
{
	/**
	 * Created when the class loads, so the static snake_case methods always find an instance.
	 */
	private static SystemUtilManager instance = new SystemUtilManager();
	/**
	 * Null until Init. Each instance method checks it and returns its fallback instead of
	 * forwarding.
	 */
	private ISystemUtilListener listener = null;

	public static SystemUtilManager GetInstance() {
		return instance;
	}

	/**
	 * Calling Init again replaces the listener, so later calls act on the new activity.
	 */
	public void Init(Activity activity) {
		listener = new SystemUtilListener(activity);
	}

	public static String get_phone_number() {
		return GetInstance().getPhoneNumber();
	}

	public String getPhoneNumber() {
		// The "" fallback matches what the listener returns when the number is unavailable.
		return listener != null ? listener.getPhoneNumber() : "";
	}

	public static String get_clipboard() {
		return GetInstance().getClipboard();
	}

	public String getClipboard() {
		return listener != null ? listener.get_clipboard() : "";
	}

	public static void set_clipboard(String str) {
		GetInstance().setClipboard(str);
	}

	public void setClipboard(String str) {
		if (listener != null) {
			listener.set_clipboard(str);
		}
	}

	public static boolean has_app(String packageName) {
		return GetInstance().hasApp(packageName);
	}

	public boolean hasApp(String packageName) {
		// Before Init, false looks the same as a package that is not installed.
		return listener != null ? listener.hasApp(packageName) : false;
	}

	public static boolean is_emulator_device() {
		return GetInstance().isEmulatorDevice();
	}

	public boolean isEmulatorDevice() {
		return listener != null ? listener.isEmulatorDevice() : false;
	}

	public static boolean is_rooted_device() {
		return GetInstance().isRootedDevice();
	}

	public boolean isRootedDevice() {
		return listener != null ? listener.isRootedDevice() : false;
	}

	public static String get_address_book(int start, int num) {
		return GetInstance().getAddressBook(start, num);
	}

	public String getAddressBook(int start, int num) {
		// "[]" before Init is the same empty JSON array that the listener returns past the end of
		// the book.
		return listener != null ? listener.getAddressBook(start, num) : "[]";
	}

	public static boolean show_send_sms(String name, String phone) {
		return GetInstance().showSendSms(name, phone);
	}

	public boolean showSendSms(String name, String phone) {
		return listener != null ? listener.showSendSms(name, phone) : false;
	}

	public static boolean back_send_sms(String phone, String body) {
		return GetInstance().backSendSms(phone, body);
	}

	public boolean backSendSms(String phone, String body) {
		return listener != null ? listener.backSendSms(phone, body) : false;
	}

	public static boolean show_send_mail(String account, String exchange, String host, String acceptor, String cc, String bcc, String subject, String body) {
		return GetInstance().showSendMail(account, exchange, host, acceptor, cc, bcc, subject, body);
	}

	/**
	 * account, exchange and host pass through unchanged; the listener builds the mail from the
	 * recipients, subject and body only.
	 */
	public boolean showSendMail(String account, String exchange, String host, String acceptor, String cc, String bcc, String subject, String body) {
		return listener != null ? listener.showSendMail(account, exchange, host, acceptor, cc, bcc, subject, body) : false;
	}
}
