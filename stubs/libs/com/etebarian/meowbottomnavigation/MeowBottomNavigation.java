// Stand-in for the Meow bottom navigation view (not served by any registry): an empty view the layout holds.
package com.etebarian.meowbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MeowBottomNavigation extends FrameLayout {
    public MeowBottomNavigation(Context context) {
        super(context);
    }

    public MeowBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
