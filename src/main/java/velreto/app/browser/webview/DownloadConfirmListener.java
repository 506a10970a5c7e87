package velreto.app.browser.webview;

import android.content.DialogInterface;

import velreto.app.browser.util.FileDownloader;

/**
 * The "download" choice of the video dialog. It keeps the values it was built with until the user
 * confirms.
 */
final class DownloadConfirmListener implements
    DialogInterface.OnClickListener {
  final BrowserDownloadListener owner;
  final String url;
  final String userAgent;
  final String contentDisposition;

  DownloadConfirmListener(final BrowserDownloadListener owner,
      final String url, final String userAgent, final String contentDisposition) {
    this.owner = owner;
    this.url = url;
    this.userAgent = userAgent;
    this.contentDisposition = contentDisposition;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    // Uses the shared static context, so the download starts from whichever activity constructed
    // the last BrowserDownloadListener.
    FileDownloader.downloadFile(
        BrowserDownloadListener.context, url, userAgent, contentDisposition);
  }
}
