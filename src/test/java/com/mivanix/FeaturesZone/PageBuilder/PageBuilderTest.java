/*
 * Robolectric tests, on a 1200×800 dp screen, of page-builder elements. These are post lists,
 * Dokan vendor lists, the slider, the story row and its pager, the countdown timer and the
 * PBObject JSON parser. Each element is set as the content of a plain AppCompatActivity and loads
 * its data from the shop server. Each test checks the element's texts and layout, then the intent
 * a tap starts, which next() turns into a comparable string.
 */
package com.mivanix.FeaturesZone.PageBuilder;

import static android.view.MotionEvent.*;
import static com.mivanix.FeaturesZone.Dokan.Adaptors.Adp_listVendor.CELL_TYPE.*;
import static com.mivanix.FeaturesZone.Wordpress.Views.Act_PostsList.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.*;
import androidx.viewpager.widget.ViewPager;

import com.mivanix.API.LinkMaker;
import com.mivanix.AppSetting.pref.Pref;
import com.mivanix.CustomViewes.TimerTextView;
import com.mivanix.FeaturesZone.Dokan.Adaptors.*;
import com.mivanix.FeaturesZone.PageBuilder.Elements.PostList.*;
import com.mivanix.FeaturesZone.PageBuilder.Elements.PostList.Adaptors.*;
import com.mivanix.FeaturesZone.PageBuilder.Elements.Slider.*;
import com.mivanix.FeaturesZone.PageBuilder.Elements.VendorList.*;
import com.mivanix.FeaturesZone.PageBuilder.Elements.storyList.*;
import com.mivanix.FeaturesZone.Product.Objects.ProductFilter;
import com.mivanix.FeaturesZone.Wordpress.Views.Act_PostsList;
import com.mivanix.*;
import com.mivanix.aftab8.R;

import java.net.URL;
import java.util.*;

import org.json.*;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w1200dp-h800dp")
public class PageBuilderTest extends ShopTest {
    /**
     * next() yields VIEW plus the link for action intents. Otherwise it yields POSTS plus the
     * category id (-1 when absent) and the title, so id 5 with title News reads POSTS + "5News".
     */
    static final String VIEW = Intent.ACTION_VIEW + " ", POSTS = Act_PostsList.class.getName() + " ";
    AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Runs only the tasks already due, without advancing the looper clock.
     */
    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    <T extends View> T show(T v) {
        a.setContentView(v);
        idle();
        return v;
    }

    /**
     * Gathers, in tree order, the text of every view with this id. Each such view must be a
     * TextView.
     */
    List<String> texts(View v, int id) {
        List<String> l = new ArrayList<>();
        if (v.getId() == id) l.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            l.addAll(texts(((ViewGroup) v).getChildAt(i), id));
        return l;
    }

    String next() {
        Intent i = nextStarted();
        return i.getAction() != null ? VIEW + i.getDataString() : i.getComponent().getClassName() + " " + i.getIntExtra(EXTRA_CATID, -1) + i.getStringExtra(EXTRA_TITLE);
    }

    RecyclerView posts(String cat, int cell) {
        var p = show(new PBE_PostsList(a));
        p.Setup("News", cat, cell);
        return p.findViewById(R.id.inflate_recyclerview_reclist);
    }

    /**
     * Points the site at a path on the server for which the element tests below get no items.
     */
    void badSite() {
        new Pref(app).SetValue(LinkMaker.PREF_SITE, server.url() + "none/");
    }

    /**
     * The story pager activity's content root holds the ViewPager as its first child.
     */
    ViewPager pager(Intent i) {
        return (ViewPager) ((ViewGroup) Robolectric.buildActivity(ViewPager_StoryList.class, i).setup().get().findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Downloads the page-builder JSON array from the server and wraps element i.
     */
    PBObject element(int i) throws Exception {
        return new PBObject(new JSONArray(new String(new URL(LinkMaker.getPageBuilder(app)).openStream().readAllBytes())).getJSONObject(i));
    }

    @Test
    public void postsListShowsCategoryPostsAndMoreOpenThem() throws Exception {
        // The adapter already reports three items before the posts arrive. Cell type 2 then gives
        // a two-span grid.
        RecyclerView r = posts("5", 2);
        assertEquals(3, r.getAdapter().getItemCount());
        assertTrue(await(() -> r.getAdapter() instanceof Adp_Main_Post));
        assertEquals(List.of("Shop opens", "Hello world"), texts(r, R.id.cell_post_txt));
        assertEquals(2, ((GridLayoutManager) r.getLayoutManager()).getSpanCount());
        r.getChildAt(1).performClick();
        assertEquals(VIEW + server.url() + "?p=1", next());
        ((View) r.getParent()).findViewById(R.id.inflate_liner_btnmore).performClick();
        assertEquals(POSTS + "5News", next());
        assertEquals(View.GONE, Robolectric.buildActivity(Act_PostsList.class).setup().get().findViewById(R.id.inflate_liner_btnmore).getVisibility());
    }

    @Test
    public void postsListCellTypesAllPostsAndError() throws Exception {
        // Cell type 4 makes 280 dp cells, where child 2 lines up with child 0. Cell type 1 makes
        // 160 dp cells, where it does not. Type 5 sets no layout manager.
        for (int c : new int[]{4, 1}) {
            RecyclerView r = posts("", c);
            assertTrue(await(() -> texts(r, R.id.cell_post_txt).size() == 6));
            assertEquals(c == 4 ? 280 : 160, Math.round(r.getChildAt(0).getWidth() / a.getResources().getDisplayMetrics().density));
            assertEquals(c == 4, r.getChildAt(2).getLeft() == r.getChildAt(0).getLeft());
            assertNotEquals(r.getChildAt(3).getLeft(), r.getChildAt(0).getLeft());
        }
        assertNull(posts("", 5).getLayoutManager());
        badSite();
        RecyclerView e = posts("5", 2);
        // The half-second real sleep lets the failing request finish before its result is idled
        // onto the main thread.
        Thread.sleep(500);
        idle();
        assertTrue(texts(e, R.id.cell_post_txt).isEmpty());
    }

    @Test
    public void vendorsTintedByHeaderOpenStore() throws Exception {
        // The header image link names a colour. The element's background becomes that colour once
        // loaded, and the first cell has no vendor name.
        var d = show(new PBE_DokanList(a, TYPE1, server.url() + "images/3f51b5.png"));
        RecyclerView r = d.findViewById(R.id.pbe_dokanlist_list);
        assertTrue(await(() -> texts(r, R.id.cell_vendor_txt).size() == 4 && d.getBackground() != null));
        assertEquals(List.of("", "Blue Store", "Green Corner", "Orange Market"), texts(r, R.id.cell_vendor_txt));
        assertEquals(0xFF3F51B5, ((ColorDrawable) d.getBackground()).getColor());
        r.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(VIEW + server.url() + "store/green-corner/", next());
    }

    @Test
    public void vendorsWithoutHeaderAndOnError() throws Exception {
        RecyclerView r = show(new PBE_DokanList(a, TYPE2, "")).findViewById(R.id.pbe_dokanlist_list);
        assertTrue(await(() -> texts(r, R.id.cell_vendor_txt).size() == 3));
        r.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(VIEW + server.url() + "store/blue-store/", next());
        badSite();
        RecyclerView e = show(new PBE_DokanList(a, TYPE1, "")).findViewById(R.id.pbe_dokanlist_list);
        // On error, the adapter is still set but holds no items.
        assertTrue(await(() -> e.getAdapter() instanceof Adp_listVendor));
        assertEquals(0, e.getAdapter().getItemCount());
    }

    @Test
    public void sliderTapRunsEachSlideAction() throws Exception {
        View img = ((ViewGroup) show(new PBE_Slider(a, element(0).getSlider(), a.getLifecycle())).findViewById(R.id.carousel)).getChildAt(0);
        img.performClick();
        assertEquals(VIEW + server.url(), next());
        // Advancing the clock 3 s moves the carousel on, so the same first child now runs the
        // second slide's action.
        SystemClock.sleep(3000);
        idle();
        img.performClick();
        assertEquals(POSTS + "5News", next());
    }

    @Test
    public void sliderActionRules() {
        SliderActionManager m = new SliderActionManager(app);
        // The manager is given the application context, and the started intent has
        // FLAG_ACTIVITY_NEW_TASK. An empty value opens the posts list with id 0. Action 7 starts
        // nothing.
        m.sliderAction(31, "", "All");
        assertTrue((shadowOf(app).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(POSTS + "0All", next());
        m.sliderAction(7, "x", "t");
        assertNull(nextStarted());
    }

    @Test
    public void storiesRowOpensPagerThatRunsButtons() throws Exception {
        RecyclerView r = show(new PBStoryList(a, element(1).getStoryList())).findViewById(R.id.recyclerview);
        assertEquals(List.of("Offers", "News"), texts(r, R.id.text));
        View c = r.getChildAt(1);
        assertTrue(await(() -> ((ImageView) c.findViewById(R.id.image)).getDrawable() != null));
        // Real down and up touch events open the pager. Page child 2 runs the button action, and
        // child 0 moves to the next story or finishes the activity after the last one.
        for (int act : new int[]{ACTION_DOWN, ACTION_UP})
            r.dispatchTouchEvent(obtain(0, 0, act, c.getLeft() + 5, c.getTop() + 5, 0));
        ViewGroup page = (ViewGroup) pager(nextStarted()).getChildAt(0);
        page.getChildAt(2).performClick();
        assertEquals(POSTS + "6Tech", next());
        page.getChildAt(0).performClick();
        page.getChildAt(2).performClick();
        assertEquals(VIEW + server.url() + "cart/", next());
        page.getChildAt(0).performClick();
        assertTrue(((AppCompatActivity) page.getContext()).isFinishing());
    }

    @Test
    public void storyPagerHidesInactiveButtonMovesOnRejectsBadData() {
        // isactive false hides the button. Data that is not a list of stories makes the activity
        // finish at once.
        Intent i = new Intent(app, ViewPager_StoryList.class).putExtra(ViewPager_StoryList.const_ValuePager, "[{icon:i,title:A,items:[{banner:b,btn:{isactive:false}}]},{icon:i,title:B,items:[{banner:b,btn:{}}]}]");
        var p = pager(i);
        ViewGroup page = (ViewGroup) p.getChildAt(0);
        assertEquals(View.GONE, page.getChildAt(2).getVisibility());
        page.getChildAt(0).performClick();
        assertEquals(1, p.getCurrentItem());
        assertTrue(Robolectric.buildActivity(ViewPager_StoryList.class, i.putExtra(ViewPager_StoryList.const_ValuePager, "[1]")).setup().get().isFinishing());
    }

    TimerTextView timer(long ms, String text) throws Exception {
        var t = show(new TimerTextView(a));
        t.setEndTime(System.currentTimeMillis() + ms);
        assertTrue(await(() -> text.contentEquals(t.getText())));
        return t;
    }

    @Test
    public void timerCountsDown() throws Exception {
        // 90061990 ms is 1 d 1 h 1 m 1 s 990 ms, shown as days:hours:minutes:seconds
        // "01:01:01:01". The next tick gives "01:01:01:00". Hiding the view at the end stops its
        // updates.
        var t = timer(90061990, "01:01:01:01");
        assertTrue(await(() -> "01:01:01:00".contentEquals(t.getText())));
        t.setVisibility(View.GONE);
    }

    @Test
    public void timerZeroWhenPastStopsHiddenResumesShown() throws Exception {
        // An end time in the past shows all zeros. A 5000 ms end shows 4 s by the time it is first
        // read.
        timer(-5000, "00:00:00:00");
        var t = timer(5000, "00:00:00:04");
        t.setVisibility(View.GONE);
        idle();
        String s = t.getText().toString();
        // While the timer is GONE, 1.2 s of real time leaves its text unchanged. Showing it again
        // resumes the count.
        Thread.sleep(1200);
        idle();
        assertEquals(s, t.getText().toString());
        t.setVisibility(View.VISIBLE);
        assertTrue(await(() -> !s.contentEquals(t.getText())));
        t.setVisibility(View.GONE);
    }

    PBObject pb(String json) throws JSONException {
        return new PBObject(new JSONObject(json));
    }

    String filter(ProductFilter f) {
        return f.sort + " " + f.count + " " + f.cat_slug + " " + f.tag_slug + " " + f.include;
    }

    String banners(String json) throws JSONException {
        StringBuilder s = new StringBuilder();
        for (PBObject.Banner b : pb(json).getBanners()) s.append(b.title + " " + b.action + " " + b.pic + " " + b.value + " " + b.height + ";");
        return s.toString();
    }

    @Test
    public void parsesEachElementType() throws Exception {
        // Action 2 puts the value into cat_slug and action 33 into tag_slug, while action 3 turns
        // the "[12,40]" string into include "12,40". count_load sets the count, which defaults to
        // 10 without it.
        assertEquals("new 4 shirts null null", filter(pb("{type:1001,sort:new,title:T,pic:p,action:2,value:shirts,count_load:4}").getProductList().getProductFilter()));
        assertEquals("s 10 null hats null", filter(pb("{sort:s,title:T,pic:p,action:33,value:hats}").getProductList().getProductFilter()));
        assertEquals("12,40", pb("{sort:s,title:T,pic:p,action:3,value:'[12,40]'}").getProductList().getProductFilter().include);
        assertEquals("1,2", pb("{title:T,value:'[1,2]'}").getProductListCustome().getProductFilter().include);
        var o = pb("{action:3600,pic:p,title:T,value:[7,8]}").getProductListOffer();
        assertEquals("3600 7,8", o.remianTime + " " + o.getProductFilter().include);
        // Types 1, 8, 44 and 77 read their banners from the keys banner1, banner2, banner4 and
        // banner4. The title's "&amp;" becomes "&", and the height string "120" becomes 120.
        for (String t : "1 banner1,8 banner2,44 banner4,77 banner4".split(","))
            assertEquals("A&B 3 p v 120;", banners("{type:" + t.split(" ")[0] + ",value:'{height:\"120\"," + t.split(" ")[1] + ":[{title:\"A&amp;B\",type:3,pic:p,value:v}]}'}"));
        var bl = pb("{type:4001,value:'{btn_color:ff0000,text_color:ffffff,mode:2,items:[{title:B,val:5,type:31,img:i}]}'}").getButtonList();
        var b = bl.lst_items.get(0);
        // Both colours get a leading '#'.
        assertEquals("#ff0000#ffffff 2B531i", bl.colorBG + bl.colorTxt + " " + bl.cellType + b.title + b.value + b.type + b.img);
        var pl = pb("{type:2001,title:News,value:5}").getPostList();
        assertEquals("News 5", pl.title + " " + pl.queryValue);
        var v = pb("{type:6001,title:Stores,pic:p}").getVendorDokan();
        assertEquals("6001 Stores p", v.type + " " + v.title + " " + v.pic);
    }

    @Test
    public void malformedInputGivesEmptyOrPartialResults() throws Exception {
        PBObject none = pb("{action:null}");
        // A missing type reads as 0, and a JSON null action reads as null.
        assertEquals(0 + " " + null, none.type + " " + none.action);
        assertEquals("null 10 null null null", filter(none.getProductList().getProductFilter()));
        // No filter is set by action 2 without pic, by an unknown action 9, or by action 3 whose
        // value is not an array.
        for (String j : new String[]{"{sort:s,title:T,action:2,value:x}", "{sort:s,title:T,pic:p,action:9,value:x}", "{sort:s,title:T,pic:p,action:3,value:x}"})
            assertEquals("s 10 null null null", filter(pb(j).getProductList().getProductFilter()));
        assertNull(pb("{value:'[1]'}").getProductListCustome().getProductFilter().include);
        assertNull(pb("{action:1,pic:p,value:[1]}").getProductListOffer().getProductFilter().include);
        // An unreadable height gives 0, a type with no banner key gives an empty list, and a slide
        // missing fields is dropped.
        assertEquals("A 0 p v 0;", banners("{type:8,value:'{height:abc,banner2:[{title:A,type:0,pic:p,value:v}]}'}"));
        assertTrue(new PBObject(1).getBanners().isEmpty());
        assertEquals("", banners("{type:2,value:'{banner1:[{title:A}]}'}"));
        assertEquals(1, pb("{value:[{title:S,pic:p,action:3,value:v},{title:X}]}").getSlider().size());
        assertTrue(pb("{value:x}").getStoryList().isEmpty());
        // Text that is not JSON gives an empty story list, but an array holding a non-object
        // throws JSONException.
        assertTrue(none.getStoryList("oops").isEmpty());
        assertThrows(JSONException.class, () -> none.getStoryList("[1]"));
        assertNull(none.getButtonList().lst_items);
    }
}
