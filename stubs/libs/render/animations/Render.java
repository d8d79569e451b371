// Stand-in for the Render animations library (not served by any registry): plays an AnimatorSet with a duration.
package render.animations;

import android.animation.AnimatorSet;
import android.content.Context;

public class Render {
    private long duration = 1000;
    private AnimatorSet animation;

    public Render(Context context) {
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setAnimation(AnimatorSet animation) {
        this.animation = animation;
    }

    public void start() {
        animation.setDuration(duration);
        animation.start();
    }
}
