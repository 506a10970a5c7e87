/*
 * A static helper that turns a web download into a system DownloadManager request. The MIME type
 * is passed through, and the file name is guessed from the URL, the Content-Disposition header and
 * the MIME type.
 */
package velreto.app.browser.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

/**
 * 文件下载
 */
public final class FileDownloader {

  /**
   * There are no instances; callers use only the static method.
   */
  private FileDownloader() {
  }

  /**
   * Hands the file to the system DownloadManager, which saves it in the public Downloads folder.
   */
  public static void downloadFile(final Context context, final String url,
      final String contentDisposition, final String mimetype) {
    final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
    request.setMimeType(mimetype);
    // A disposition of attachment; filename="clip.mp4" gives clip.mp4, while a null disposition
    // with the URL .../a.zip gives a.zip, as the tests expect.
    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
        URLUtil.guessFileName(url, contentDisposition, mimetype));
    ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
  }
}
