/*
 * Allow button of a geolocation prompt. It grants location access to the stored origin through the
 * callback the WebView supplied for that request.
 */
package velreto.app.browser.webview;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

final class GeolocationAllowListener implements
    DialogInterface.OnClickListener {
  final CustomChromeClient chromeClient;
  final GeolocationPermissions.Callback callback;
  final String origin;

  GeolocationAllowListener(final CustomChromeClient chromeClient,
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
    // The first true grants access. The second true keeps the decision beyond the current page, so
    // the origin is not asked again while it is kept.
    callback.invoke(this.origin, true, true);
  }
}
