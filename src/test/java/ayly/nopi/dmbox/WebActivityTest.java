/*
 * Starts WebActivity with a url extra and checks how it sets up its WebView, drives the progress
 * bar, handles the back key and shows full-screen video. No page really loads. ShadowWebView
 * records the loaded URL and answers history checks with whatever setCanGoBack gave it. The tests
 * call the WebViewClient and WebChromeClient the activity registered directly, so each callback's
 * effect is seen at once.
 */
package ayly.nopi.dmbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private static final String URL = "http://m.cosdao.com/";
    /**
     * A key-down event reused as the back press in the history test.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    private WebActivity activity;
    private WebView webView;
    private ShadowWebView web;
    private ProgressBar bar;

    @Before
    public void start() {
        // The extra key "url" is the one MainActivity fills in when a row is tapped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", URL);
        activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        webView = activity.findViewById(R.id.webView);
        web = shadowOf(webView);
        bar = activity.findViewById(R.id.myProgressBar);
    }

    @Test
    public void loadsUrlFullScreenWithScriptAndZoom() {
        assertEquals(URL, web.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().supportZoom());
        assertFalse(activity.getSupportActionBar().isShowing());
        // FLAG_FULLSCREEN is one bit in the window flags, so it is masked out rather than
        // compared.
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void progressBarFollowsTheLoad() {
        web.getWebViewClient().onPageStarted(webView, URL, null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Progress 100 hides the bar even before the page-finished callback. A later value of 40
        // shows the bar again and sets its progress, and onPageFinished hides it.
        web.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, bar.getVisibility());
        web.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        web.getWebViewClient().onPageFinished(webView, URL);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void backGoesBackInHistoryElseCloses() {
        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // A key other than back must not finish the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume);
        assertFalse(activity.isFinishing());
        web.setCanGoBack(true);
        // With history, back is consumed, calls goBack once and keeps the activity open; with
        // none, it finishes.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoGoesFullScreenLandscapeAndBack() {
        FrameLayout fullVideo = activity.findViewById(R.id.full_video);
        View video = new View(activity);
        WebChromeClient chrome = web.getWebChromeClient();
        // The callback is null here. Showing puts the view in the full_video container, makes it
        // visible and requests landscape; hiding detaches the view, hides the container and
        // requests portrait.
        chrome.onShowCustomView(video, null);
        assertSame(fullVideo, video.getParent());
        assertEquals(View.VISIBLE, fullVideo.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertEquals(View.GONE, fullVideo.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }
}
