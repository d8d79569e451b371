// Stand-in for WhyNotImageCarousel's Utils (library not served by any registry): dp and sp to pixels.
package org.imaginativeworld.whynotimagecarousel.utils;

import android.content.Context;
import android.util.TypedValue;

public class Utils {
    public static int dpToPx(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int spToPx(int sp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
