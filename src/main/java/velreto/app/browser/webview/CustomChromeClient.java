/*
 * Answers WebView's geolocation requests with a modal dialog that names the requesting origin. The
 * Allow and Deny buttons pass the WebView's callback and the origin to their own listener classes,
 * which give the answer.
 */
package velreto.app.browser.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import velreto.app.browser.BrowserActivity;
import velreto.app.browser.R;

/**
 * Asks the user before a page may use the location.
 */
public final class CustomChromeClient extends WebChromeClient {

  /**
   * The constructor accepts only a BrowserActivity, so the dialogs are always built on an activity
   * window.
   */
  private final Context context;

  /**
   * @param activity
   *          BrowserActivity
   */
  public CustomChromeClient(final BrowserActivity activity) {
    super();
    this.context = activity;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onGeolocationPermissionsShowPrompt(final String origin,
      final GeolocationPermissions.Callback callback) {
    // setCancelable(false) stops Back or an outside tap from closing the dialog, so the callback
    // is answered only through one of the two buttons.
    new AlertDialog.Builder(this.context)
        .setMessage(this.context.getString(R.string.tip_geolocation, origin))
        .setCancelable(false)
        .setPositiveButton(R.string.allow, new GeolocationAllowListener(this, callback, origin))
        .setNegativeButton(R.string.deny, new GeolocationDenyListener(this, callback, origin))
        .show();
  }
}
