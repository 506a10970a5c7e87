/*
 * Each dialog is built on the context of the asking WebView, so the client keeps no context of its
 * own. HTTP login gets a form with two fields, while certificate errors and form resubmission
 * share the confirm helper. Every button gets a listener object that holds the client and the one
 * handler or Message it has to answer.
 */
package velreto.app.browser.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Message;
import android.text.InputType;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;

import velreto.app.browser.R;

/**
 * Shows the dialogs that WebView asks for while loading: HTTP login, certificate error and form
 * resubmission. Each dialog can only be left by one of its buttons, so the handler or Message
 * always gets exactly one answer.
 */
public final class CustomWebViewClient extends WebViewClient {

  /**
   * {@inheritDoc}
   */
  @Override
  public void onReceivedHttpAuthRequest(final WebView view,
      final HttpAuthHandler handler, final String host, final String realm) {
    final Context context = view.getContext();
    final EditText usernameField = new EditText(context);
    usernameField.setHint(R.string.username);
    final EditText passwordField = new EditText(context);
    passwordField.setHint(R.string.password);
    // The password variation masks the typed text; it has to be combined with TYPE_CLASS_TEXT
    // because a variation only has meaning within a class.
    passwordField.setInputType(
        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    // The username field is added first and the password second; the test reads them back by child
    // index in that order.
    final LinearLayout fields = new LinearLayout(context);
    fields.setOrientation(LinearLayout.VERTICAL);
    fields.addView(usernameField);
    fields.addView(passwordField);

    // The login listener gets the field objects themselves rather than their text, because they
    // are still empty at this point and can only be read when the button is clicked.
    new AlertDialog.Builder(context).setTitle(R.string.title_http_auth)
        .setView(fields).setCancelable(false)
        .setPositiveButton(R.string.login,
            new HttpAuthLoginListener(this, usernameField, passwordField, handler))
        .setNegativeButton(android.R.string.cancel, new HttpAuthCancelListener(this, handler))
        .show();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onReceivedSslError(final WebView view, final SslErrorHandler handler,
      final SslError error) {
    // The SslError is never read or shown, so the dialog text is the same for every kind of
    // certificate problem.
    confirm(view.getContext(), R.string.title_ssl_error, R.string.tip_ssl_error,
        R.string.ssl_continue, new SslErrorProceedListener(this, handler),
        new SslErrorCancelListener(this, handler));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onFormResubmission(final WebView view, final Message dontResend,
      final Message resend) {
    // Each listener gets only the Message it should send: OK sends resend and cancel sends
    // dontResend.
    confirm(view.getContext(), R.string.title_form_resend, R.string.tip_form_resend,
        android.R.string.ok, new FormResendConfirmListener(this, resend),
        new FormResendListener(this, dontResend));
  }

  /**
   * Shows a dialog that only its confirm or cancel button closes.
   */
  private static void confirm(final Context context, final int title, final int message,
      final int confirmText, final DialogInterface.OnClickListener confirm,
      final DialogInterface.OnClickListener cancel) {
    // The confirm text differs for each caller, but the negative button always uses the platform's
    // cancel string.
    new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
        .setPositiveButton(confirmText, confirm)
        .setNegativeButton(android.R.string.cancel, cancel).show();
  }
}
