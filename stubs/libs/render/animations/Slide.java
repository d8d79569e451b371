// Stand-in for the Render animations library's Slide moves (not served by any registry): slides by the screen width, with a fade.
package render.animations;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Builds unstarted sets that slide a view across one display width while fading it in or out.
 */
public class Slide {
    public static AnimatorSet InRight(View view) {
        return move(view, width(view), 0, 0, 1);
    }

    public static AnimatorSet InLeft(View view) {
        return move(view, -width(view), 0, 0, 1);
    }

    public static AnimatorSet OutRight(View view) {
        return move(view, 0, width(view), 1, 0);
    }

    public static AnimatorSet OutLeft(View view) {
        return move(view, 0, -width(view), 1, 0);
    }

    private static float width(View view) {
        return view.getResources().getDisplayMetrics().widthPixels;
    }

    private static AnimatorSet move(View view, float fromX, float toX, float fromAlpha, float toAlpha) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.TRANSLATION_X, fromX, toX),
                ObjectAnimator.ofFloat(view, View.ALPHA, fromAlpha, toAlpha));
        return set;
    }
}
