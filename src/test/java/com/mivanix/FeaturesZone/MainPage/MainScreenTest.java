/*
 * Robolectric tests of the bottom-tab screen Act_NavigationButtomDesign2 and its four-page pager.
 * Its tabs come from a tabbar JSON saved under pref_jsonsetting, or from the built-in list when
 * none is saved. Helpers find views by their exact text and tap through the nearest clickable
 * ancestor. They also press back and then check the current page, idling the main looper for two
 * seconds after each action.
 */
package com.mivanix.FeaturesZone.MainPage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import androidx.fragment.app.Fragment;
import com.mivanix.AppSetting.pref.Pref;
import com.mivanix.CustomViewes.pager.CustomViewPager;
import com.mivanix.FeaturesZone.MainPage.Views.*;
import com.mivanix.FeaturesZone.MainPage.Views.Frg.*;
import com.mivanix.FeaturesZone.Wordpress.Views.Act_PostsList;
import com.mivanix.ShopTest;
import com.mivanix.aftab8.R;
import java.time.Duration;
import org.junit.*;
import org.robolectric.Robolectric;

public class MainScreenTest extends ShopTest {
    Act_NavigationButtomDesign2 act;
    CustomViewPager pager;

    /**
     * State_Frg_Curent is static, so it keeps its value between tests in the same JVM. It is reset
     * to 5 before each one.
     */
    @Before
    public void home() {
        Act_NavigationButtomDesign2.State_Frg_Curent = 5;
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
    }

    /**
     * A null extra runs the splash screen first and drains the intent it starts, without writing
     * any tabs. Each spec "type action" gets the server URL appended and is split on spaces. %1$s
     * reuses the type as the title, so "profile 6" becomes
     * {'type':'profile','title':'profile','action':'6','value':URL}. A non-empty extra is spliced
     * in before tabbar, so it must end with a comma. With no tabs, nothing is written and the
     * saved settings stay as they are.
     */
    void open(String extra, String... tabs) throws Exception {
        if (extra == null) { Robolectric.buildActivity(Act_Splash.class).setup(); started(); }
        for (int i = 0; i < tabs.length; i++) tabs[i] = String.format("{'type':'%s','title':'%1$s','action':'%s','value':'%s'}", (Object[]) (tabs[i] + " " + server.url()).split(" "));
        if (tabs.length > 0) new Pref(app).SetValue("pref_jsonsetting", ("{" + extra + "'tabbar':[" + String.join(",", tabs) + "]}").replace('\'', '"'));
        act = Robolectric.buildActivity(Act_NavigationButtomDesign2.class).setup().get();
        pager = act.findViewById(R.id.act_navigathion_buttom_pager);
    }

    /**
     * The one-slot array lets the lambda keep the intent it pops. The wait fails after five
     * seconds.
     */
    Intent started() throws Exception { Intent[] i = {null}; assertTrue(await(() -> (i[0] = nextStarted()) != null)); return i[0]; }

    String pages() { String s = ""; for (int i = 0; i < 4; i++) s += page(i).getClass().getSimpleName() + " "; return s; }

    Fragment page(int i) { return ((ViewPagerAdapter) pager.getAdapter()).getItem(i); }

    TextView find(String text) { return find(act.getWindow().getDecorView(), text); }

    /**
     * The search is depth-first, and a later match overwrites an earlier one, so the last matching
     * TextView in tree order is returned.
     */
    TextView find(View v, String text) {
        TextView r = v instanceof TextView && ((TextView) v).getText().toString().equals(text) ? (TextView) v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) r = f;
        }
        return r;
    }

    View bar() { return (View) find("☰").getParent(); }

    /**
     * Tab labels need not be clickable themselves, so the loop climbs to the first clickable
     * parent. The label is returned so a test can check its colour.
     */
    TextView tap(String text) {
        TextView t = find(text);
        View v = t;
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle();
        return t;
    }

    void idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); }

    void back(int item) { act.onBackPressed(); idle(); assertEquals(item, pager.getCurrentItem()); }

    String list(View lv) {
        StringBuilder b = new StringBuilder();
        // Items are joined by their toString, each followed by ';', as in "Clothes;Books;".
        for (int i = 0; i < ((ListView) lv).getCount(); i++) b.append(((ListView) lv).getItemAtPosition(i)).append(';');
        return b.toString();
    }

    void await(View lv, String items) throws Exception { assertTrue(items, await(() -> list(lv).equals(items))); }

    void pick(View lv, int i, String items) throws Exception { ((ListView) lv).performItemClick(null, i, 0); await(lv, items); }

    /**
     * The search page's first child is the query box used by search(), and its second child is the
     * results list.
     */
    View results() { return ((ViewGroup) page(1).getView()).getChildAt(1); }

    EditText search(String query) {
        EditText e = (EditText) ((ViewGroup) page(1).getView()).getChildAt(0);
        e.setText(query);
        // Action code 0 fires the editor-action listener as if the keyboard submitted the query.
        e.onEditorAction(0);
        return e;
    }

    /**
     * A page's root is either the WebView itself or a group holding it as the first child.
     */
    WebView web(int i) { View v = page(i).getView(); return (WebView) (v instanceof WebView ? v : ((ViewGroup) v).getChildAt(0)); }

    /**
     * After the splash flow, the screen opens on page 3 with its pages in reverse tab order. The
     * selected tab turns 0xffffcc00 while the others stay white. Cart opens url + "cart/" in a
     * browser and leaves the page unchanged.
     */
    @Test
    public void tabsShowTheirPagesAndCartOpensTheShopCart() throws Exception {
        open(null);
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Frg_Main_Pfile Frg_Main_Search Frg_Main_Category Frg_Main_Home ", pages());
        assertEquals(0xffffcc00, tap("Search").getCurrentTextColor());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0xffffffff, find("Home").getCurrentTextColor());
        tap("Cart");
        Intent i = started();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(server.url() + "cart/", i.getDataString());
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Back from another tab returns to page 3. Leaving search clears both the query and the
     * results. Back on home finishes the activity.
     */
    @Test
    public void backGoesHomeThenLeaves() throws Exception {
        open(null);
        tap("Account");
        back(3);
        tap("Search");
        EditText e = search("hat");
        await(results(), "Red hat;");
        back(3);
        assertEquals("", e.getText() + list(results()));
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    /**
     * Picking a parent category shows its children, and picking a leaf opens its link. The scroll
     * is retried inside await because the home page may not be tall enough until its content
     * loads. Scrolling down hides the ☰ bar, and returning to the top shows it again.
     */
    @Test
    public void pagesLoadTheShop() throws Exception {
        open(null);
        View lv = page(2).getView();
        await(lv, "Clothes;Books;");
        pick(lv, 0, "Shirts;Hats;");
        ((ListView) lv).performItemClick(null, 0, 0);
        assertEquals(server.url() + "product-category/shirts/", started().getDataString());
        search("shirt");
        await(results(), "Blue shirt;Green shirt;");
        assertEquals(server.url() + "my-account/", shadowOf(web(0)).getLastLoadedUrl());
        ScrollView home = (ScrollView) page(3).getView();
        assertTrue(await(() -> { home.scrollTo(0, 100); return home.getScrollY() > 0; }));
        assertEquals(View.GONE, bar().getVisibility());
        home.scrollTo(0, 0);
        assertEquals(View.VISIBLE, bar().getVisibility());
    }

    /**
     * With no tabs saved, the five built-in labels appear. The tab type and action pick each
     * page's fragment, and the "shop" tab gets no label. A search tab with TYPE_SEARCH_APP 'post'
     * searches posts. With only three tabs, page 0 is a plain Fragment.
     */
    @Test
    public void tabListFromSettingsOrBuiltIn() throws Exception {
        open("");
        for (String t : "Home Categories Cart Search Account".split(" ")) assertNotNull(find(t));
        assertEquals("Frg_Main_Pfile Frg_Main_Search Frg_Main_Category Frg_Main_Home ", pages());
        open("'TYPE_SEARCH_APP':'post',", "category 31", "home x", "search x", "profile 6", "shop 3");
        assertEquals("Frg_Main_Basket Frg_Main_Search_Post Frg_Main_CategoryBlog Frg_Main_Home ", pages());
        assertNull(find("shop"));
        search("phone");
        await(results(), "New phones;");
        open("", "home 30", "search 7", "category 10");
        assertEquals("Fragment Frg_Main_Search Frg_Main_Category Frg_Main_Home ", pages());
    }

    @Test
    public void webviewBackClosesMenuThenFloatingThenHistoryThenHome() throws Exception {
        // A profile tab with action 3 loads the server URL in a WebView on page 0.
        open("'menus':[{'position':1,'title':'M','items':[]}],", "profile 3", "home 30", "search 7", "category 10");
        Frg_Main_Webview w = (Frg_Main_Webview) page(0);
        assertEquals(server.url(), shadowOf(web(0)).getLastLoadedUrl());
        tap("profile");
        w.fb_menu.performClick();
        assertEquals(View.GONE, bar().getVisibility());
        w.fb_menu.performClick();
        assertEquals(View.VISIBLE, bar().getVisibility());
        // Back here closes the ☰ menu first, then hides the bar, then steps the WebView history,
        // and only then goes to page 3.
        tap("☰");
        assertTrue(find("M").isShown());
        back(0);
        assertFalse(find("M").isShown());
        back(0);
        assertEquals(View.GONE, bar().getVisibility());
        shadowOf(web(0)).setCanGoBack(true);
        back(0);
        assertEquals(1, shadowOf(web(0)).getGoBackInvocations());
        shadowOf(web(0)).setCanGoBack(false);
        back(3);
        open("", "home 3", "search 7", "profile 14", "category 10");
        back(3);
        assertEquals(View.GONE, bar().getVisibility());
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test
    public void basketAndBlogPagesGoBackHome() throws Exception {
        // The search tab with action 6 loads the cart URL in page 1. In the blog category page, a
        // leaf opens the posts list for category id 6. Back there returns to the top-level list,
        // and back again goes home.
        open("", "search 6", "category 31", "home 30", "profile 14");
        assertEquals(server.url() + "cart/", shadowOf(web(1)).getLastLoadedUrl());
        tap("search");
        back(3);
        tap("category");
        View lv = page(2).getView();
        await(lv, "News;Life;");
        pick(lv, 0, "Tech;");
        ((ListView) lv).performItemClick(null, 0, 0);
        assertEquals(6, started().getIntExtra(Act_PostsList.EXTRA_CATID, 0));
        back(2);
        await(lv, "News;Life;");
        back(3);
    }
}
