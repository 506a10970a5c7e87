/*
 * Robolectric tests that start BrowserActivity with a view intent and then drive its WebView
 * clients directly. Each test opens a dialog, clicks one of its buttons and checks what reached
 * the handlers, Messages or callbacks. Every answer is appended to one shared list, so the
 * expected lists follow the order of the clicks.
 */
package velreto.app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import velreto.app.browser.webview.BrowserDownloadListener;
import velreto.app.browser.webview.CustomChromeClient;
import velreto.app.browser.webview.CustomWebViewClient;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

  private BrowserActivity activity;
  private WebView webView;
  /** What the handlers, Messages and callbacks received, in order. */
  private final List<String> answers = new ArrayList<>();

  @Before
  public void startBrowser() {
    // setup() runs create, start and resume, so onCreate has already attached the clients and
    // called loadUrl before any test begins.
    activity = Robolectric.buildActivity(BrowserActivity.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.portal.example/"))).setup().get();
    // setContentView made the WebView the only child, index 0, of the android.R.id.content frame.
    webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
  }

  private static AlertDialog dialog() {
    // This gives null before any dialog has been shown, which the download test relies on for its
    // first download.
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  private static void click(final int button) {
    dialog().getButton(button).performClick();
    // Idling the main looper runs work that was posted during the click, for example a Message
    // sent by a form-resubmission listener, before anything is asserted.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private WebViewClient client() {
    return shadowOf(webView).getWebViewClient();
  }

  @Test
  public void loadsTheIntentUrlWithTheAppsClients() {
    final ShadowWebView shadow = shadowOf(webView);
    assertEquals("http://m.portal.example/", shadow.getLastLoadedUrl());
    assertTrue(shadow.getWebViewClient() instanceof CustomWebViewClient);
    assertTrue(shadow.getWebChromeClient() instanceof CustomChromeClient);
    assertTrue(shadow.getDownloadListener() instanceof BrowserDownloadListener);
  }

  @Test
  public void downloadsGoToTheDownloadManagerAndVideosAskFirst() {
    final DownloadListener listener = shadowOf(webView).getDownloadListener();
    final ShadowDownloadManager downloads =
        shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
    // A zip with no Content-Disposition must download at once, with no dialog.
    listener.onDownloadStart("http://m.portal.example/a.zip", "agent", null, "application/zip", 1);
    assertNull(dialog());
    // A video must ask first, and the positive button must download it; the file name comes from
    // the disposition, not from the URL's v.mp4.
    listener.onDownloadStart("http://m.portal.example/v.mp4", "agent",
        "attachment; filename=\"clip.mp4\"", "video/mp4", 1);
    click(AlertDialog.BUTTON_POSITIVE);
    assertEquals(2, downloads.getRequestCount());
    final ShadowDownloadManager.ShadowRequest zip = shadowOf(downloads.getRequest(0));
    assertTrue(zip.getDestination().getPath().endsWith("/Download/a.zip"));
    assertEquals("application/zip", zip.getMimeType());
    final ShadowDownloadManager.ShadowRequest clip = shadowOf(downloads.getRequest(1));
    assertTrue(clip.getDestination().getPath().endsWith("/Download/clip.mp4"));
    assertEquals("video/mp4", clip.getMimeType());

    // An m4a sent as audio/mp4 still prompts. The negative button must start a viewer intent with
    // type video/mp4, not the given type, and the extra 1, and it must queue no new download, so
    // the count stays 2.
    listener.onDownloadStart("http://m.portal.example/v.m4a", "agent", null, "audio/mp4", 1);
    click(AlertDialog.BUTTON_NEGATIVE);
    final Intent view = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals("http://m.portal.example/v.m4a", view.getDataString());
    assertEquals("video/mp4", view.getType());
    assertEquals(1, view.getIntExtra("velreto.app.browser.Download", 0));
    assertEquals(2, downloads.getRequestCount());

    // With checkActivities(true), Robolectric throws when no activity resolves the intent, so the
    // negative button must end in the no_player toast instead.
    shadowOf(activity.getApplication()).checkActivities(true);
    listener.onDownloadStart("http://m.portal.example/v.mp4", "agent", null, "video/mp4", 1);
    click(AlertDialog.BUTTON_NEGATIVE);
    assertEquals(activity.getString(R.string.no_player), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void httpLoginProceedsWithTrimmedCredentialsOrCancels() {
    final HttpAuthHandler handler = new HttpAuthHandler() {
      @Override
      public void proceed(final String username, final String password) {
        answers.add(username + ":" + password);
      }

      @Override
      public void cancel() {
        answers.add("cancel");
      }
    };
    // In the first round, padded input must arrive trimmed as user:pw. In the second, an empty
    // username must still proceed, as :x, rather than cancel.
    for (final String[] typed : new String[][] {{"  user ", " pw "}, {"", "x"}}) {
      client().onReceivedHttpAuthRequest(webView, handler, "m.portal.example", "realm");
      // getView returns the layout that was passed to setView, with its fields in the order they
      // were added.
      final ViewGroup fields = (ViewGroup) shadowOf(dialog()).getView();
      ((EditText) fields.getChildAt(0)).setText(typed[0]);
      ((EditText) fields.getChildAt(1)).setText(typed[1]);
      click(AlertDialog.BUTTON_POSITIVE);
    }
    client().onReceivedHttpAuthRequest(webView, handler, "m.portal.example", "realm");
    click(AlertDialog.BUTTON_NEGATIVE);
    assertEquals(Arrays.asList("user:pw", ":x", "cancel"), answers);
  }

  @Test
  public void certificateErrorProceedsOrCancels() {
    final SslErrorHandler handler = new SslErrorHandler() {
      @Override
      public void proceed() {
        answers.add("proceed");
      }

      @Override
      public void cancel() {
        answers.add("cancel");
      }
    };
    // A null SslError is enough here because the client never reads it.
    client().onReceivedSslError(webView, handler, null);
    click(AlertDialog.BUTTON_POSITIVE);
    client().onReceivedSslError(webView, handler, null);
    click(AlertDialog.BUTTON_NEGATIVE);
    assertEquals(Arrays.asList("proceed", "cancel"), answers);
  }

  @Test
  public void formResubmissionSendsExactlyOneMessage() {
    // This Handler runs on the main looper, so a sent Message is handled only when click() idles
    // it.
    final Handler target = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(final Message msg) {
        answers.add((String) msg.obj);
      }
    };
    // Each round makes a fresh pair of Messages and sends one of them; the expected list shows
    // exactly one answer per round, which rules out sending both or neither.
    for (final int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
      client().onFormResubmission(webView, target.obtainMessage(0, "dontResend"),
          target.obtainMessage(0, "resend"));
      click(button);
    }
    assertEquals(Arrays.asList("resend", "dontResend"), answers);
  }

  @Test
  public void geolocationPromptNamesTheOriginAndAnswers() {
    for (final int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
      shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt(
          "http://map.example/", (origin, allow, retain) -> answers.add(origin + allow + retain));
      // The message must include the origin through the format argument of tip_geolocation.
      assertTrue(shadowOf(dialog()).getMessage().toString().contains("http://map.example/"));
      click(button);
    }
    assertEquals(Arrays.asList("http://map.example/truetrue", "http://map.example/falsetrue"),
        answers);
  }
}
