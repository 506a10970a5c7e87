/*
 * A one-screen browser: it makes a WebView the whole content view, turns on JavaScript, attaches
 * the app's page, chrome and download clients, and then loads the URL carried as the data of the
 * launching intent.
 */
package velreto.app.browser;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import velreto.app.browser.webview.BrowserDownloadListener;
import velreto.app.browser.webview.CustomChromeClient;
import velreto.app.browser.webview.CustomWebViewClient;

/**
 * 浏览器
 */
public class BrowserActivity extends Activity {

  /**
   * {@inheritDoc}
   */
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final WebView webView = new WebView(this);
    this.setContentView(webView);

    // The geolocation prompt comes from scripts.
    webView.getSettings().setJavaScriptEnabled(true);
    // All three clients are attached before loadUrl, so the first page's dialogs and downloads
    // already go through them.
    webView.setWebViewClient(new CustomWebViewClient());
    webView.setWebChromeClient(new CustomChromeClient(this));
    webView.setDownloadListener(new BrowserDownloadListener(this));
    webView.loadUrl(this.getIntent().getDataString());
  }
}
