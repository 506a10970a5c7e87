/*
 * Online parameters come only from a local preferences file, which the tests fill.
 */
package com.umeng.a;

import android.content.Context;

/**
 * Stand-in for the analytics and online-settings SDK, which can't be had here. It reaches no
 * server: online parameters are read from a SharedPreferences file of the app's own, where the
 * service would have kept the values it last delivered.
 */
public final class g {

  private g() {
  }

  /**
   * Reports the start of a session. The stand-in sends nothing.
   */
  public static void c(final Context context) {
  }

  /**
   * @return the online parameter named key, or null where none was delivered
   */
  public static String a(final Context context, final String key) {
    return context.getSharedPreferences("umeng_online_params", Context.MODE_PRIVATE)
        .getString(key, null);
  }
}
