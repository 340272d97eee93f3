/*
 * Thin static forwarders: each passes its argument to one Android framework call and returns the
 * value unchanged. They cover ICU digit strings, Icon accessors, DisplayCutout safe insets,
 * ViewConfiguration queries and TextView text metrics. The class holds no state and the methods do
 * not depend on each other, so they can be called in any order.
 */
package app.compat;

import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.net.Uri;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.widget.TextView;

public abstract class PlatformCompat {
   public static String[] getDigitStrings(DecimalFormatSymbols symbols) {
      return symbols.getDigitStrings();
   }

   /**
    * The Icon accessors take Object and cast it, so the caller must pass an
    * android.graphics.drawable.Icon; anything else throws ClassCastException and null throws
    * NullPointerException.
    */
   public static int getResId2(Object icon) {
      return ((Icon)icon).getResId();
   }

   public static String getResPackage2(Object icon) {
      return ((Icon)icon).getResPackage();
   }

   public static int getSafeInsetBottom(DisplayCutout cutout) {
      return cutout.getSafeInsetBottom();
   }

   public static int getSafeInsetLeft(DisplayCutout cutout) {
      return cutout.getSafeInsetLeft();
   }

   public static int getSafeInsetRight(DisplayCutout cutout) {
      return cutout.getSafeInsetRight();
   }

   public static int getSafeInsetTop(DisplayCutout cutout) {
      return cutout.getSafeInsetTop();
   }

   public static int getScaledHoverSlop(ViewConfiguration configuration) {
      return configuration.getScaledHoverSlop();
   }

   public static PrecomputedText.Params getTextMetricsParams(TextView textView) {
      return textView.getTextMetricsParams();
   }

   public static int getType2(Object icon) {
      return ((Icon)icon).getType();
   }

   public static Uri getUri2(Object icon) {
      return ((Icon)icon).getUri();
   }

   public static void setFirstBaselineToTopHeight(TextView view, int height) {
      view.setFirstBaselineToTopHeight(height);
   }

   public static boolean shouldShowMenuShortcutsWhenKeyboardPresent(ViewConfiguration configuration) {
      return configuration.shouldShowMenuShortcutsWhenKeyboardPresent();
   }
}
