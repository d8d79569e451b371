// Stand-in for the Render animations library's Fade moves (not served by any registry).
package render.animations;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class Fade {
    public static AnimatorSet Out(View view) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(view, View.ALPHA, 1, 0));
        return set;
    }
}
