/*
 * Deny button of a geolocation prompt. It refuses location access to the stored origin through the
 * callback the WebView supplied for that request.
 */
package velreto.app.browser.webview;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

final class GeolocationDenyListener implements
    DialogInterface.OnClickListener {
  final CustomChromeClient chromeClient;
  final GeolocationPermissions.Callback callback;
  final String origin;

  GeolocationDenyListener(final CustomChromeClient chromeClient,
      final GeolocationPermissions.Callback callback, final String origin) {
    this.chromeClient = chromeClient;
    this.callback = callback;
    this.origin = origin;
  }

  /*
   * (non-Javadoc)
   * @see
   * android.content.DialogInterface.OnClickListener#onClick(android.content
   * .DialogInterface, int)
   */
  @Override
  public final void onClick(final DialogInterface dialog, final int id) {
    // false refuses access. Because retain is true, the refusal also outlasts the current page and
    // the origin is not prompted again while it is kept.
    this.callback.invoke(this.origin, false, true);
  }
}
