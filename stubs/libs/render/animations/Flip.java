// Stand-in for the Render animations library's Flip moves (not served by any registry).
package render.animations;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class Flip {
    public static AnimatorSet InX(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.ROTATION_X, 90, 0),
                ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1));
        return set;
    }
}
