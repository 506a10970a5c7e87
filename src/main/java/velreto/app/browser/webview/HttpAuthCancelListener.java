/*
 * Cancel button of an HTTP authentication dialog. It tells the WebView's handler for this
 * challenge to give up instead of sending credentials.
 */
package velreto.app.browser.webview;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

final class HttpAuthCancelListener implements
    DialogInterface.OnClickListener {
  final CustomWebViewClient webviewClient;
  final HttpAuthHandler httpAuthHandler;

  HttpAuthCancelListener(final CustomWebViewClient webViewClient,
      final HttpAuthHandler httpAuthHandler) {
    this.webviewClient = webViewClient;
    this.httpAuthHandler = httpAuthHandler;
  }

  /*
   * (non-Javadoc)
   * @see
   * android.content.DialogInterface.OnClickListener#onClick(android.content
   * .DialogInterface, int)
   */
  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    // The handler belongs to one authentication request, and cancel answers it once without any
    // username or password.
    this.httpAuthHandler.cancel();
  }
}
