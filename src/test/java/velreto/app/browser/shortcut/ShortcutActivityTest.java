/*
 * Robolectric tests for ShortcutActivity's nine link buttons, each of which must be visible and
 * must start BrowserActivity with its URL. Before the activity starts, start() writes the online
 * parameters into the preferences file that g reads. The tests then check which URL each button
 * opens and which keys end up in quick_properties.
 */
package velreto.app.browser.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velreto.app.browser.BrowserActivity;
import velreto.app.browser.R;

@RunWith(RobolectricTestRunner.class)
public class ShortcutActivityTest {

  /**
   * BUTTONS and KEYS are parallel: index i pairs a button with the online key expected to set its
   * URL.
   */
  private static final int[] BUTTONS = {R.id.btn_action_search, R.id.btn_action_daohang,
      R.id.btn_action_baidu, R.id.btn_action_yingyong, R.id.btn_action_youxi,
      R.id.btn_action_xiaoshuo, R.id.btn_action_xinwen, R.id.btn_action_gouwu,
      R.id.btn_action_xiaohua};
  private static final String[] KEYS = {"search", "site", "baidu", "app", "game", "book", "news",
      "shop", "joke"};

  /** Starts the screen after the online settings service delivered info (null: nothing). */
  private static ShortcutActivity start(final String info) {
    // commit() writes at once, so the activity sees the value on creation; putting null removes
    // the key, which means nothing was delivered.
    RuntimeEnvironment.getApplication()
        .getSharedPreferences("umeng_online_params", Context.MODE_PRIVATE).edit()
        .putString("update_properties", info).commit();
    return Robolectric.buildActivity(ShortcutActivity.class).setup().get();
  }

  /** Taps a button and returns the URL of the browser screen that it starts. */
  private static String open(final ShortcutActivity activity, final int button) {
    activity.findViewById(button).performClick();
    // getNextStartedActivity removes the intent it returns, so each call to open sees only the
    // start caused by its own click.
    final Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
    return started.getDataString();
  }

  private static SharedPreferences quickProperties(final ShortcutActivity activity) {
    return activity.getSharedPreferences("quick_properties", Context.MODE_PRIVATE);
  }

  @Test
  public void buttonsAreShownAndOpenTheirUrlInTheBrowser() {
    final ShortcutActivity activity = start(null);
    for (final int button : BUTTONS) {
      assertTrue(activity.findViewById(button).isShown());
    }
    assertEquals("http://m.baidu.com/s?from=BAIDU_PARTNER_ID&word=",
        open(activity, R.id.btn_action_search));
    assertEquals("http://m.portal.example", open(activity, R.id.btn_action_daohang));
  }

  @Test
  public void onlineSettingsReplacePresentKeysOnly() throws Exception {
    // The seven keys from search to news get online URLs, joke is explicitly JSON null, and shop
    // is absent.
    final JSONObject info = new JSONObject().put("joke", JSONObject.NULL);
    for (int i = 0; i < 7; i++) {
      info.put(KEYS[i], "http://online/" + KEYS[i]);
    }
    final ShortcutActivity activity = start(info.toString());
    for (int i = 0; i < 7; i++) {
      assertEquals("http://online/" + KEYS[i], open(activity, BUTTONS[i]));
      assertEquals("http://online/" + KEYS[i], quickProperties(activity).getString(KEYS[i], null));
    }
    // "shop" is absent and "joke" is null: both keep their defaults and are not written.
    assertEquals("http://ai.m.taobao.com?pid=TAOBAO_PID", open(activity, R.id.btn_action_gouwu));
    assertEquals("http://m.lengxiaohua.com", open(activity, R.id.btn_action_xiaohua));
    // Only the seven replaced keys may be stored.
    assertEquals(7, quickProperties(activity).getAll().size());
  }

  @Test
  public void malformedOnlineSettingsChangeNothing() {
    // The JSON is cut off after the joke key, so it can't be parsed; the default must stay and
    // nothing may be stored.
    final ShortcutActivity activity = start("{\"site\": \"http://online/site\", \"joke\"");
    assertEquals("http://m.portal.example", open(activity, R.id.btn_action_daohang));
    assertFalse(quickProperties(activity).contains("site"));
  }
}
