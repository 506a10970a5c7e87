/*
 * Handles downloads that the WebView starts. A URL ending in .mp4 or .m4a gets a dialog offering
 * Download or Watch, and any other URL goes straight to FileDownloader. The activity is kept in a
 * static field, which the dialog listeners in this package read as well.
 */
package velreto.app.browser.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.DownloadListener;

import velreto.app.browser.BrowserActivity;
import velreto.app.browser.R;
import velreto.app.browser.util.FileDownloader;

/**
 * 下载监听器
 */

public final class BrowserDownloadListener implements DownloadListener {

  /**
   * Overwritten by every constructor call, so all the listeners use the activity passed most
   * recently.
   */
  static Context context = null;

  /**
   * @param activity
   *          BrowserActivity
   */
  public BrowserDownloadListener(final BrowserActivity activity) {
    super();
    context = activity;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onDownloadStart(final String url, final String userAgent,
      final String contentDisposition, final String mimetype, final long contentLength) {
    // The match is case-sensitive and checks only the end of the URL. For example, "clip.mp4?x=1"
    // or "clip.MP4" takes the direct download branch.
    if (url.endsWith(".mp4") || url.endsWith(".m4a")) {
      final AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setTitle(R.string.title_open_as);
      // The positive button downloads through DownloadConfirmListener and the negative button
      // plays through VideoOpenListener. Because the dialog is cancelable, dismissing it does
      // neither.
      builder.setMessage(R.string.tip_open_as).setCancelable(true)
          .setPositiveButton(R.string.dl_download,
              new DownloadConfirmListener(this, url, contentDisposition, mimetype))
          .setNegativeButton(R.string.watch, new VideoOpenListener(this, url));
      final AlertDialog alert = builder.create();
      alert.show();
    } else {
      FileDownloader.downloadFile(context, url, contentDisposition, mimetype);
    }

  }
}
