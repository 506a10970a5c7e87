/*
 * Download button of the video dialog. It keeps the URL, content disposition and MIME type from
 * onDownloadStart and passes them unchanged to FileDownloader when clicked.
 */
package velreto.app.browser.webview;

import android.content.DialogInterface;

import velreto.app.browser.util.FileDownloader;

final class DownloadConfirmListener implements
    DialogInterface.OnClickListener {
  final BrowserDownloadListener owner;
  final String url;
  final String contentDisposition;
  final String mimetype;

  DownloadConfirmListener(final BrowserDownloadListener owner,
      final String url, final String contentDisposition, final String mimetype) {
    this.owner = owner;
    this.url = url;
    this.contentDisposition = contentDisposition;
    this.mimetype = mimetype;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    // Takes the static context rather than one from owner, so the download runs against whichever
    // activity last built a BrowserDownloadListener.
    FileDownloader.downloadFile(
        BrowserDownloadListener.context, url, contentDisposition, mimetype);
  }
}
