/*
 * Reads the screen width and display density from the default display of the window service. The
 * width is cached in a static field after the first call, so later calls ignore their context and
 * don't see rotation or size changes.
 */
package org.renvanix.media;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtil
{
  private static final int DEFAULT_SIZE = 48;
  private static int screenWidthCache = 0;
  private static int screenHeightCache = 0;

  // 获取屏幕宽度
  public static int getScreenWidth(Context context)
  {
    int ret;
    // Zero marks an empty cache, so a width reported as 0 is fetched again on every call.
    if (screenWidthCache != 0)
      ret = screenWidthCache;
    else
    {
      // "window" is the value of Context.WINDOW_SERVICE.
      WindowManager wm = (WindowManager)context.getSystemService("window");
      Display display = wm.getDefaultDisplay();
      int screenWidth = display.getWidth();// 获取屏幕宽度
      screenWidthCache = screenWidth;
      ret = screenWidthCache;
    }
    return ret;
  }

  public static float getDensity(Context context)
  {
    WindowManager wm = (WindowManager)context.getSystemService("window");
    DisplayMetrics outMetrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(outMetrics);

    return outMetrics.density;
  }

  public static float getDensityDpi(Context context)
  {
    WindowManager wm = (WindowManager)context.getSystemService("window");
    DisplayMetrics outMetrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(outMetrics);

    // densityDpi is an int widened to float, so 480 becomes 480.0.
    return outMetrics.densityDpi;
  }

}
