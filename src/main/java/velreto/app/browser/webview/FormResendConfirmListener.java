package velreto.app.browser.webview;

import android.content.DialogInterface;
import android.os.Message;

/**
 * Confirm button of the form resubmission dialog. It sends the stored resend Message, so the form
 * is resubmitted; FormResendListener sends dontResend the same way.
 */
final class FormResendConfirmListener implements
    DialogInterface.OnClickListener {
  final CustomWebViewClient webviewClient;
  final Message resend;

  FormResendConfirmListener(final CustomWebViewClient webViewClient,
      final Message resend) {
    this.webviewClient = webViewClient;
    this.resend = resend;
  }

  /*
   * (non-Javadoc)
   * @see
   * android.content.DialogInterface.OnClickListener#onClick(android.content
   * .DialogInterface, int)
   */
  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    // Delivering the Message resubmits the form. It must not be recycled or sent again afterwards.
    this.resend.sendToTarget();
  }
}
