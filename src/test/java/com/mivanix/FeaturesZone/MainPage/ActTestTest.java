/*
 * Robolectric tests of actTest's floating menus. Each test saves a menus JSON under
 * pref_jsonsetting and then builds the activity. It reads back the row texts of the shown menu and
 * a compact state string for four panels. That string is built after an action runs and the main
 * looper idles for two seconds.
 */
package com.mivanix.FeaturesZone.MainPage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.content.Intent;
import android.view.*;
import android.widget.TextView;
import com.mivanix.AppSetting.pref.Pref;
import com.mivanix.FeaturesZone.MainPage.Views.actTest;
import com.mivanix.ShopTest;
import com.mivanix.aftab8.R;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ActTestTest extends ShopTest {
    actTest act;

    /**
     * Single quotes keep the JSON readable inline and are swapped for double quotes before saving,
     * so titles here cannot contain an apostrophe. The preference is written before the activity
     * is built, and the asserted rows come from it.
     */
    void open(String menus) {
        new Pref(app).SetValue("pref_jsonsetting", ("{'menus':[" + menus + "]}").replace('\'', '"'));
        act = Robolectric.buildActivity(actTest.class).setup().get();
    }

    ViewGroup menu() { return (ViewGroup) ((ViewGroup) act.findViewById(R.id.ln_view_floating_menu)).getChildAt(0); }

    String rows() {
        ViewGroup m = menu();
        String s = "";
        for (int i = 0; i < m.getChildCount(); i++) s += ((TextView) m.getChildAt(i)).getText() + ";";
        return s;
    }

    /**
     * Each panel, in the order right frame, floating menu, bottom navigation, navigation menu,
     * gives "- " when not VISIBLE. Otherwise it gives its alpha as an int, the sign of
     * translationX and rotationX as an int. For example, alpha 0 moved left with no rotation reads
     * "0-10 ".
     */
    String after(Runnable r) {
        r.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String s = "";
        for (int id : new int[] {R.id.frame_menu_right, R.id.ln_menu_floating, R.id.rl_navigation_bottom, R.id.rl_navigation_menu}) {
            View v = act.findViewById(id);
            s += v.getVisibility() != View.VISIBLE ? "- " : (int) v.getAlpha() + "" + (int) Math.signum(v.getTranslationX()) + (int) v.getRotationX() + " ";
        }
        return s;
    }

    /**
     * The method reference binds to the action-bar view found at the moment tap() is called.
     */
    Runnable tap() { return act.findViewById(R.id.rl_actionbar)::performClick; }

    /**
     * The closed state shows only the two navigation views. Each tap flips between that state and
     * the open one. Back from open returns to closed without finishing, and a second back
     * finishes.
     */
    @Test
    public void actionBarTogglesMenusAndBarsAndBackClosesFirst() {
        open("{'position':1,'title':'R','items':[{'title':'Blog','action':31,'value':'0'}]}");
        assertEquals("Blog;", rows());
        assertEquals("- - 100 100 ", after(() -> {}));
        assertEquals("100 100 000 100 ", after(tap()));
        assertEquals("010 0-10 100 000 ", after(tap()));
        assertEquals("100 100 000 100 ", after(tap()));
        assertEquals("010 0-10 100 000 ", after(act::onBackPressed));
        assertFalse(act.isFinishing());
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test
    public void rightMenuIsTheLastAtPositionOneAndTouchClosesIt() {
        open("");
        assertEquals("", rows());
        // Of three menus, only the last one with position 1 is shown ("Site"). Action 3 opens its
        // value as an ACTION_VIEW link.
        open("{'position':2,'items':[{'title':'X'}]},{'position':1,'items':[{'title':'A'}]},{'position':1,'items':[{'title':'Site','action':3,'value':'" + server.url() + "'}]}");
        assertEquals("Site;", rows());
        menu().getChildAt(0).performClick();
        Intent i = nextStarted();
        assertEquals(Intent.ACTION_VIEW + server.url(), i.getAction() + i.getDataString());
        View main = act.findViewById(R.id.ln_main);
        // A touch at (10, 400) on the main layout closes the open menu. A second touch on the
        // closed state changes nothing.
        Runnable touch = () -> main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        after(tap());
        assertEquals("010 0-10 100 000 ", after(touch));
        assertEquals("010 0-10 100 000 ", after(touch));
    }
}
