package velreto.app.browser.webview;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import velreto.app.browser.R;

/**
 * The "watch" choice for .mp4/.m4a downloads: the URL is handed to an external viewer instead of
 * being downloaded.
 */
final class VideoOpenListener implements DialogInterface.OnClickListener {
  final BrowserDownloadListener owner;
  final String url;

  VideoOpenListener(final BrowserDownloadListener owner, final String url) {
    this.owner = owner;
    this.url = url;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    final Intent i = new Intent(Intent.ACTION_VIEW);
    // The type is always video/mp4, even for .m4a URLs. If no app handles the intent, the user is
    // told so.
    i.setDataAndType(Uri.parse(this.url), "video/mp4");
    i.putExtra("velreto.app.browser.Download", 1);
    try {
      BrowserDownloadListener.context.startActivity(i);
    } catch (final ActivityNotFoundException e) {
      Toast.makeText(BrowserDownloadListener.context, R.string.no_player, Toast.LENGTH_SHORT)
          .show();
    }
  }
}
