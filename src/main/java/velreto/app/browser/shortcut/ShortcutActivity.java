/*
 * Shows a panel of shortcut buttons, each of which opens BrowserActivity at a fixed web address.
 * onCreate sets the layout and registers this activity as the click listener of all nine buttons.
 * It then parses a JSON string. For each known key that has a value, it replaces the matching
 * address field and stores it in the "quick_properties" preferences. onClick runs later, so it
 * opens whatever address onCreate left in the field.
 */
package velreto.app.browser.shortcut;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import velreto.app.browser.BrowserActivity;
import velreto.app.browser.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快捷方式
 */
public class ShortcutActivity extends Activity implements View.OnClickListener {

  /**
   * Opened in onCreate with MODE_PRIVATE. It holds the addresses taken from the JSON override,
   * under the same keys the JSON uses.
   */
  private SharedPreferences prefs;
  /**
   * One editor collects every put in onCreate; none of them is saved until the single commit at
   * the end of the try block.
   */
  private SharedPreferences.Editor prefsEditor;

  /**
   * These are the defaults. onCreate may replace each one from its JSON key (search, site, baidu,
   * app, game, book, news, shop, joke). appUrl and gameUrl start with the same address.
   */
  private String searchUrl = "http://m.baidu.com/s?from=BAIDU_PARTNER_ID&word=";
  private String siteUrl = "http://m.portal.example";
  private String baiduUrl = "http://m.baidu.com/?from=BAIDU_PARTNER_ID";
  private String appUrl = "http://m.portal.example/app.html";
  private String gameUrl = "http://m.portal.example/app.html";
  private String bookUrl = "http://ad2.easou.com:8080/j10ad/ea2.jsp?channel=206&cid=EASOU_BOOK_CID";
  private String newsUrl = "http://ad2.easou.com:8080/j10ad/ea2.jsp?channel=1&cid=EASOU_NEWS_CID&wver=t";
  private String shopUrl = "http://ai.m.taobao.com?pid=TAOBAO_PID";
  private String jokeUrl = "http://m.lengxiaohua.com";

  /**
   * {@inheritDoc}
   */
  @Override
  public void onClick(final View v) {
    // The view id picks the address. An id not listed falls to the default branch, which opens
    // siteUrl, the same as btn_action_daohang.
    final int id = v.getId();

    // An explicit intent, so the address always opens in this app's BrowserActivity and never in
    // another app that handles URLs.
    final Intent intent = new Intent(this, BrowserActivity.class);
    switch (id) {
      case R.id.btn_action_search:
        intent.setData(Uri.parse(searchUrl));
        break;
      case R.id.btn_action_daohang:
        intent.setData(Uri.parse(siteUrl));
        break;
      case R.id.btn_action_baidu:
        intent.setData(Uri.parse(baiduUrl));
        break;
      case R.id.btn_action_yingyong:
        intent.setData(Uri.parse(appUrl));
        break;
      case R.id.btn_action_youxi:
        intent.setData(Uri.parse(gameUrl));
        break;
      case R.id.btn_action_xiaoshuo:
        intent.setData(Uri.parse(bookUrl));
        break;
      case R.id.btn_action_xinwen:
        intent.setData(Uri.parse(newsUrl));
        break;
      case R.id.btn_action_gouwu:
        intent.setData(Uri.parse(shopUrl));
        break;
      case R.id.btn_action_xiaohua:
        intent.setData(Uri.parse(jokeUrl));
        break;
      default:
        intent.setData(Uri.parse(siteUrl));
        break;
    }
    startActivity(intent);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before the findViewById calls below. Without it they return null and
    // setOnClickListener throws.
    this.setContentView(R.layout.shortcut);

    com.umeng.a.g.c(this);

    this.prefs = this.getSharedPreferences("quick_properties",
        Context.MODE_PRIVATE);
    this.prefsEditor = this.prefs.edit();

    // All nine buttons share this one listener; onClick tells them apart only by view id.
    this.findViewById(R.id.btn_action_search).setOnClickListener(this);
    this.findViewById(R.id.btn_action_daohang).setOnClickListener(this);
    this.findViewById(R.id.btn_action_baidu).setOnClickListener(this);
    this.findViewById(R.id.btn_action_yingyong).setOnClickListener(this);
    this.findViewById(R.id.btn_action_youxi).setOnClickListener(this);
    this.findViewById(R.id.btn_action_xiaoshuo).setOnClickListener(this);
    this.findViewById(R.id.btn_action_xinwen).setOnClickListener(this);
    this.findViewById(R.id.btn_action_gouwu).setOnClickListener(this);
    this.findViewById(R.id.btn_action_xiaohua).setOnClickListener(this);

    // 修改配置文件
    // The returned value is parsed as a JSON object. If it is null or empty, no override is
    // applied.
    final String info = com.umeng.a.g.a(this, "update_properties");
    if (!TextUtils.isEmpty(info)) {
      try {
        final JSONObject infoObj = new JSONObject(info);
        // isNull is true both for a missing key and for an explicit JSON null, and either one
        // keeps the current value. getString turns a non-string value, such as the number 5, into
        // its text "5".
        if (!infoObj.isNull("search")) {
          searchUrl = infoObj.getString("search");
          this.prefsEditor.putString("search", searchUrl);
        }
        if (!infoObj.isNull("site")) {
          siteUrl = infoObj.getString("site");
          this.prefsEditor.putString("site", siteUrl);
        }
        if (!infoObj.isNull("baidu")) {
          baiduUrl = infoObj.getString("baidu");
          this.prefsEditor.putString("baidu", baiduUrl);
        }
        if (!infoObj.isNull("app")) {
          appUrl = infoObj.getString("app");
          this.prefsEditor.putString("app", appUrl);
        }
        if (!infoObj.isNull("game")) {
          gameUrl = infoObj.getString("game");
          this.prefsEditor.putString("game", gameUrl);
        }
        if (!infoObj.isNull("book")) {
          bookUrl = infoObj.getString("book");
          this.prefsEditor.putString("book", bookUrl);
        }
        if (!infoObj.isNull("news")) {
          newsUrl = infoObj.getString("news");
          this.prefsEditor.putString("news", newsUrl);
        }
        if (!infoObj.isNull("shop")) {
          shopUrl = infoObj.getString("shop");
          this.prefsEditor.putString("shop", shopUrl);
        }
        if (!infoObj.isNull("joke")) {
          jokeUrl = infoObj.getString("joke");
          this.prefsEditor.putString("joke", jokeUrl);
        }
        // Reached only if no getString threw. If a JSONException stops the block partway, fields
        // assigned before it keep their new values for this activity, but no preference change is
        // committed.
        this.prefsEditor.commit();
      } catch (JSONException e) {
        // A malformed string is only logged. The buttons keep the defaults, plus any values
        // assigned before the error.
        e.printStackTrace();
      }
    }
  }
}
