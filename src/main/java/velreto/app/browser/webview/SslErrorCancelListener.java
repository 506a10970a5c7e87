/*
 * Cancel button of an SSL error dialog. It tells the WebView's handler for this certificate error
 * to stop loading the page.
 */
package velreto.app.browser.webview;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslErrorCancelListener implements
    DialogInterface.OnClickListener {
  final CustomWebViewClient webviewClient;
  final SslErrorHandler sslErrorHandler;

  SslErrorCancelListener(final CustomWebViewClient webViewClient,
      final SslErrorHandler sslErrorHandler) {
    this.webviewClient = webViewClient;
    this.sslErrorHandler = sslErrorHandler;
  }

  /*
   * (non-Javadoc)
   * @see
   * android.content.DialogInterface.OnClickListener#onClick(android.content
   * .DialogInterface, int)
   */
  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    // Answers only the error this handler was created for; later SSL errors reach the client
    // again.
    this.sslErrorHandler.cancel();
  }
}
