/*
 * Loads the address passed in the "url" extra into a full-screen WebView and shows loading
 * progress and full-screen video. onCreate sets up the window, the WebView and two clients that
 * share the progressbar field: the WebViewClient shows the bar when a page starts and hides it
 * when it finishes, while MyWebChromeClient updates its value and hides it at 100. The back key
 * walks WebView history before closing the screen. MyWebChromeClient moves video views into the
 * full_video container and switches orientation and the fullscreen flag as video enters and leaves
 * full screen.
 */
package ayly.nopi.dmbox;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class WebActivity extends AppCompatActivity implements KeyEvent.Callback {
    /**
     * Both fields stay null until onCreate assigns them; the clients and onKeyDown read them
     * afterwards.
     */
    WebView webView = null;
    ProgressBar progressbar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any setContentView call, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);  //全屏
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_web);
        // MainActivity always supplies this extra, possibly as an empty string.
        String url = getIntent().getStringExtra("url");
        this.webView = findViewById(R.id.webView);
        this.progressbar = findViewById(R.id.myProgressBar);
        this.webView.getSettings().setJavaScriptEnabled(true);   //设置支持javaScript脚本
        this.webView.requestFocus();
        this.webView.getSettings().setSupportZoom(true);
        webView.setWebChromeClient(new MyWebChromeClient());
        // Setting a WebViewClient makes links load inside this WebView, and this client also shows
        // the progress bar between page start and page finish.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                progressbar.setVisibility(View.VISIBLE);
            }
        });
        this.webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history goes one page back and consumes the event. Back without history
        // finishes the activity; other keys are left to their normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    class MyWebChromeClient extends WebChromeClient {
        private View customView = null;
        private FrameLayout fullVideo;

        MyWebChromeClient() {
            // This works only because the client is built in onCreate after
            // setContentView(R.layout.activity_web), which provides full_video.
            this.fullVideo = findViewById(R.id.full_video);
        }

        //设置网页加载的进度条
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; at 40, for example, it is made visible if it was hidden
            // and set to 40.
            if (newProgress == 100) {
                WebActivity.this.progressbar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                if (WebActivity.this.progressbar.getVisibility() == View.GONE)
                    WebActivity.this.progressbar.setVisibility(View.VISIBLE);//开始加载时进度条出现
                WebActivity.this.progressbar.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);
        }

        //全屏播放退出
        public void onHideCustomView() {
            // Ignores the call if no video view was shown.
            if (customView != null) {
                fullVideo.removeView(customView);
                fullVideo.setVisibility(View.GONE);
                WebActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                WebActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

        //视频播放相关的方法
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // The page's video view is kept in customView so onHideCustomView can remove it later.
            customView = view;
            fullVideo.setVisibility(View.VISIBLE);
            fullVideo.addView(customView);
            fullVideo.bringToFront();   //把该友好显示在视频组件的上方，全屏显示
            //设置横屏
            WebActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            WebActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
