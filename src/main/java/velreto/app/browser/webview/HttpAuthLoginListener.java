/*
 * Login button of an HTTP authentication dialog. It reads the username and password fields and
 * passes them to the WebView's handler, which answers the pending challenge.
 */
package velreto.app.browser.webview;

import android.content.DialogInterface;
import android.util.Log;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;

final class HttpAuthLoginListener implements
    DialogInterface.OnClickListener {
  final CustomWebViewClient webviewClient;
  final EditText usernameField;
  final EditText passwordField;
  final HttpAuthHandler httpAuthHandler;

  HttpAuthLoginListener(final CustomWebViewClient webViewClient,
      final EditText usernameField, final EditText passwordField,
      final HttpAuthHandler httpAuthHandler) {
    this.webviewClient = webViewClient;
    this.usernameField = usernameField;
    this.passwordField = passwordField;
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
    // The text is read when the button is clicked, not when the listener is built, so it holds
    // what the user typed.
    final String username = this.usernameField.getText().toString();
    final String password = this.passwordField.getText().toString();
    // Both values are trimmed, so " user " is sent as "user". A password that really starts or
    // ends with a space is sent without that space.
    this.httpAuthHandler.proceed(username.trim(), password.trim());
    // Only the event is logged, never the username or password.
    Log.i("Rainbow Browser", "Request Login");
  }
}
