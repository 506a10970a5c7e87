package velreto.app.browser.webview;

import android.content.DialogInterface;
import android.os.Message;

/**
 * Cancel button of the form resubmission dialog: it sends the dontResend Message, so the form is
 * not resubmitted. The Message comes from WebView and belongs to that one request.
 */
final class FormResendListener implements
    DialogInterface.OnClickListener {
  final CustomWebViewClient webviewClient;
  final Message dontResend;

  FormResendListener(final CustomWebViewClient webViewClient, final Message dontResend) {
    this.webviewClient = webViewClient;
    this.dontResend = dontResend;
  }

  /*
   * (non-Javadoc)
   * @see
   * android.content.DialogInterface.OnClickListener#onClick(android.content
   * .DialogInterface, int)
   */
  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    // A Message can be sent only once. A second send of the same instance throws.
    this.dontResend.sendToTarget();
  }
}
