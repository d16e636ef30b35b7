/*
 * Tests WebViewManager's id-keyed embedded web views, the full-screen WebViewActivity browser, and
 * the KeFuPage customer-service page, all on a freshly installed GameActivity. Most tests go
 * through shown(), which creates, loads and shows id 1, then idle the main looper, where the
 * manager applies view changes. Results are read from Robolectric shadows of the WebView (loaded
 * URL, reload and history counters, clients, JavaScript interfaces) and from the engine calls that
 * page events produce.
 */
package com.solletor.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.tencent.tmgp.dragonball.Game;
import com.tencent.tmgp.dragonball.GameActivity;
import com.tencent.tmgp.dragonball.LuaGLSurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WebViewManagerTest {
	/**
	 * The hosting activity. Shown views are attached to its layout, and it starts the chooser and
	 * browser activities.
	 */
	private GameActivity game;

	@Before
	public void setUp() {
		Game.freshInstall();
		game = Game.start().get();
	}

	/** Creates and shows id 1, which first stores its URL. */
	private WebView shown() {
		assertTrue(WebViewManager.create(1));
		WebViewManager.request(1, "https://game.example/news");
		// The rect is x, y, width, height as floats. The test below expects 10.7 to become a left
		// margin of 10, so the fraction is dropped.
		assertTrue(WebViewManager.show(1, 10.7f, 20f, 300f, 200f, false));
		Game.idle();
		// Find returns the manager's entry for the id, and its getWebView is the view that was
		// added to the layout.
		return WebViewManager.GetInstance().Find(1).getWebView();
	}

	@Test
	public void showAddsTheViewAtItsRectAndLoadsTheStoredUrl() {
		WebView view = shown();
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		assertEquals(10, params.leftMargin);
		assertEquals(20, params.topMargin);
		assertEquals(300, params.width);
		assertEquals(200, params.height);
		assertTrue(view.getParent() != null);
		assertEquals("https://game.example/news", shadowOf(view).getLastLoadedUrl());
		assertTrue(WebViewManager.is_show(1));
		// Showing an id that was never created returns false rather than creating it.
		assertFalse("unknown id", WebViewManager.show(99, 0, 0, 10, 10, false));
	}

	@Test
	public void requestReloadLoadDataAndEvalScriptReachTheView() {
		WebView view = shown();
		WebViewManager.request(1, "https://game.example/shop");
		WebViewManager.reload(1);
		// All three calls are queued and run on idle. The shadow records loadDataWithBaseURL apart
		// from loadUrl, so the last loaded URL is still the shop page.
		WebViewManager.load_data(1, "<b>hi</b>", "https://game.example/");
		Game.idle();
		assertEquals("https://game.example/shop", shadowOf(view).getLastLoadedUrl());
		assertEquals(1, shadowOf(view).getReloadInvocations());
		assertEquals("<b>hi</b>", shadowOf(view).getLastLoadDataWithBaseURL().data);
		assertEquals("text/html", shadowOf(view).getLastLoadDataWithBaseURL().mimeType);
		assertEquals("https://game.example/", shadowOf(view).getLastLoadDataWithBaseURL().baseUrl);
		// The script is loaded as a URL exactly as given, javascript: prefix included.
		WebViewManager.eval_script(1, "javascript:refresh()");
		Game.idle();
		assertEquals("javascript:refresh()", shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void hideDetachesTheViewAndRemoveDropsTheEntry() {
		WebView view = shown();
		// hide detaches the view but keeps the entry, so a later show reattaches the same view
		// object.
		WebViewManager.hide(1);
		Game.idle();
		assertNull(view.getParent());
		assertFalse(WebViewManager.is_show(1));
		WebViewManager.show(1, 0, 0, 10, 10, false);
		Game.idle();
		assertTrue("shown again", view.getParent() != null);

		// remove detaches and destroys the view and drops the entry, so Find returns null
		// afterwards.
		WebViewManager.remove(1);
		Game.idle();
		assertNull(view.getParent());
		assertTrue(shadowOf(view).wasDestroyCalled());
		assertNull(WebViewManager.GetInstance().Find(1));
	}

	@Test
	public void goBackAndForwardMoveThroughHistory() {
		WebView view = shown();
		// Two history entries give something to move back and forward through. The test only
		// counts the calls.
		shadowOf(view).pushEntryToHistory("https://game.example/news");
		shadowOf(view).pushEntryToHistory("https://game.example/shop");
		WebViewManager.go_back(1);
		WebViewManager.go_forward(1);
		Game.idle();
		assertEquals(1, shadowOf(view).getGoBackInvocations());
		assertEquals(1, shadowOf(view).getGoForwardInvocations());
	}

	@Test
	public void pageEventsDriveTheLoadingOverlayAndReachTheEngine() {
		WebView view = shown();
		// With the loading bar on, the overlay is the WebView's first child. Page start makes it
		// VISIBLE and page finish makes it INVISIBLE, not GONE.
		WebViewManager.setShowLoadingBar(1, true);
		shadowOf(view).getWebViewClient().onPageStarted(view, "https://game.example/a", null);
		View overlay = view.getChildAt(0);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		shadowOf(view).getWebViewClient().onPageFinished(view, "https://game.example/a");
		assertEquals(View.INVISIBLE, overlay.getVisibility());
		// The client callbacks are invoked directly. The engine calls then arrive as comma-joined
		// arguments that start with id 1, and the scales 1f and 2f appear as "1, 2".
		shadowOf(view).getWebViewClient().onScaleChanged(view, 1f, 2f);
		shadowOf(view).getWebViewClient().onReceivedError(view, -2, "offline", "https://game.example/b");
		Game.idle();
		assertEquals("1, https://game.example/a", Game.lastCall("nativeOnPageStart"));
		assertEquals("1, https://game.example/a", Game.lastCall("nativeOnPageFinished"));
		assertEquals("1, 1, 2", Game.lastCall("nativeOnScaleChange"));
		assertEquals("1, -2, offline, https://game.example/b", Game.lastCall("nativeOnReceivedError"));
	}

	@Test
	public void cacheModeZeroAllowsTheCacheAndAnythingElseBypassesIt() {
		WebView view = shown();
		// Mode 0 maps to LOAD_DEFAULT. Any other value, 3 here, maps to LOAD_NO_CACHE.
		WebViewManager.setCacheMode(1, 0);
		assertEquals(WebSettings.LOAD_DEFAULT, view.getSettings().getCacheMode());
		WebViewManager.setCacheMode(1, 3);
		assertEquals(WebSettings.LOAD_NO_CACHE, view.getSettings().getCacheMode());
	}

	@Test
	public void enabledJsCallsReachTheEngineWithTheIdAndDisablingRemovesTheBridge() {
		WebView view = shown();
		// Enabling adds a WebViewJavaScript bridge under the name "engine", whose js_call forwards
		// the id and the raw string to nativeOnJsCall. Disabling removes that interface.
		WebViewManager.setJsCallEnable(1, true);
		((WebViewJavaScript) shadowOf(view).getJavascriptInterface("engine")).js_call("{\"buy\":7}");
		Game.idle();
		assertEquals("1, {\"buy\":7}", Game.lastCall("nativeOnJsCall"));
		WebViewManager.setJsCallEnable(1, false);
		assertNull(shadowOf(view).getJavascriptInterface("engine"));
	}

	@Test
	public void aPickedFileReachesThePageThatAskedAndCancelGivesNothing() {
		WebView view = shown();
		// One-slot holder, because the anonymous callback can only capture a final local and must
		// still store the result.
		final Uri[][] picked = new Uri[1][];
		ValueCallback<Uri[]> page = new ValueCallback<Uri[]>() {
			public void onReceiveValue(Uri[] value) {
				picked[0] = value;
			}
		};
		shadowOf(view).getWebChromeClient().onShowFileChooser(view, page, null);
		// The chooser is an ACTION_GET_CONTENT activity started for result. An OK result's data
		// URI reaches the page as a one-element array.
		ShadowActivity.IntentForResult chooser = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
		Uri file = Uri.parse("content://media/external/images/5");
		shadowOf(game).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
		assertEquals(file, picked[0][0]);

		shadowOf(view).getWebChromeClient().onShowFileChooser(view, page, null);
		// On cancel the page callback receives null, which replaces the earlier array in
		// picked[0].
		shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertNull(picked[0]);
	}

	@Test
	public void browserOpensInItsOrientationAndItsBarNavigatesAndCloses() {
		// Argument 1 gives a sensor-landscape browser. Building WebViewActivity from the intent
		// that openWeb started runs the browser as that launch would.
		WebViewManager.openWeb("https://game.example/forum", 1);
		Game.idle();
		Intent intent = shadowOf(game).getNextStartedActivity();
		ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
		WebViewActivity browser = controller.get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, browser.getRequestedOrientation());
		// The WebView is the second child of the bottom bar's parent layout.
		WebView view = (WebView) ((ViewGroup) browser.findViewById(WebViewActivity.BOTTOM_BAR_ID).getParent()).getChildAt(1);
		assertEquals("https://game.example/forum", shadowOf(view).getLastLoadedUrl());

		browser.findViewById(WebViewActivity.BACK_ID).performClick();
		browser.findViewById(WebViewActivity.FORWARD_ID).performClick();
		// With no history, back and forward make no calls. After setCanGoBack(true), back calls
		// goBack once.
		assertEquals("no history: no move", 0, shadowOf(view).getGoBackInvocations() + shadowOf(view).getGoForwardInvocations());
		shadowOf(view).setCanGoBack(true);
		browser.findViewById(WebViewActivity.BACK_ID).performClick();
		assertEquals(1, shadowOf(view).getGoBackInvocations());
		browser.findViewById(WebViewActivity.REFRESH_ID).performClick();
		assertEquals(1, shadowOf(view).getReloadInvocations());
		browser.findViewById(WebViewActivity.CLOSE_ID).performClick();
		assertTrue(browser.isFinishing());
	}

	@Test
	public void customerServicePageOpensWithItsUrlAndTheBackKeyClosesIt() {
		// Worked example: the query string lists appid first, then the params in the order added,
		// URL-encoded. "a b" becomes "a+b" and "s1&s2" becomes "s1%26s2".
		KeFuPage.addAccountInfo("open-1", "token-1", "a b");
		KeFuPage.addUrlParam("server", "s1&s2");
		KeFuPage.openKeFuWebPage();
		Game.idle();
		// The game's surface view is the first child of the content frame, and the page's layout
		// is the second.
		LuaGLSurfaceView surface = (LuaGLSurfaceView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup pageLayout = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(1);
		WebView page = (WebView) pageLayout.getChildAt(0);
		assertEquals("fills the page on its first open", ViewGroup.LayoutParams.MATCH_PARENT, page.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, page.getLayoutParams().height);
		assertEquals("https://support.example/page/kefu.html?appid=YOUR_USER_CENTER_APP_ID&openid=open-1&token=token-1"
			+ "&account=a+b&server=s1%26s2", shadowOf(page).getLastLoadedUrl());

		// The first Back is consumed by closing the page, which empties its layout. The second
		// returns false because no page is open.
		assertTrue(surface.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(0, pageLayout.getChildCount());
		assertFalse(surface.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}
}
