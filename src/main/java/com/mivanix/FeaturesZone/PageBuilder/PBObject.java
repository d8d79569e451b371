/*
 * Wraps one page-builder JSON entry and turns it into typed block descriptions on demand. The
 * constructor reads only "type" and an optional "action" and keeps the whole object; each getter
 * then builds a fresh nested object or list from that same JSON, reading just the keys its block
 * needs. Parse errors are printed and swallowed throughout, so a bad entry yields fields left at
 * their defaults, or a list holding only the items read before the failure. The int-only
 * constructor holds an empty JSON object, so every getter on it returns an empty list or an object
 * with null fields.
 */
package com.mivanix.FeaturesZone.PageBuilder;

import com.mivanix.FeaturesZone.PageBuilder.Elements.ButtonsList.ObjPBEButton;
import com.mivanix.FeaturesZone.PageBuilder.Elements.storyList.ModelStoryList;
import com.mivanix.FeaturesZone.Product.Objects.ProductFilter;
import com.mivanix.Helper.HTMLBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PBObject {
    private static final String PBO_Type = "type";
    private static final String PBO_Action = "action";
    private static final String PBO_Value = "value";
    private static final String PBO_Sort = "sort";
    private static final String PBO_Title = "title";
    private static final String PBO_Count = "count_load";
    private static final String PBO_Pic = "pic";
    public static final String PBO_Order = "order";

    /**
     * Of these codes, only 1, 4, 6, 7, 8, 44, 66 and 77 are read inside this class, by getBanners
     * to choose the banner array key.
     */
    public static final int Type_ProductListType1 = 1001;
    public static final int Type_ProductListType2 = 1002;
    public static final int Type_ProductListType3_CountDownOffer = 1003;
    public static final int Type_ProductListType4 = 1004;
    public static final int Type_ProductListType5 = 1005;
    public static final int Type_ProductListType6 = 1006;
    public static final int Type_ProductListType7 = 1007;
    public static final int Type_ProductListType8 = 1008;
    public static final int Type_ProductListType9 = 1009;
    public static final int Type_ProductListParsKala = 1010;
    public static final int Type_ProductListType3_CountDownOffer_ParsKala = 1011;
    public static final int Type_StoryList = 1013;
    public static final int Type_PostListType1 = 2001;
    public static final int Type_PostListType2 = 2002;
    public static final int Type_PostListType3 = 2003;
    public static final int Type_PostListType4 = 2004;
    public static final int Type_Slider = 1012;
    public static final int Type_ButtonsList1 = 4001;
    public static final int Type_ButtonsList2 = 4002;
    public static final int Type_ButtonsList3 = 4003;
    public static final int Type_ButtonsList4 = 4004;
    public static final int Type_Banner = 1;
    public static final int Type_Horizontal_2 = 2;
    public static final int Type_Vertical = 3;
    public static final int Type_FureBanner = 4;
    public static final int Type_TreeBanner_RTL = 6;
    public static final int Type_TreeBanner_LTR = 7;
    public static final int Type_TwoBanner = 8;
    public static final int Type_Horizontal_Post = 11;
    public static final int Type_Vertical_Post = 10;
    public static final int Type_Horizontal =22;
    public static final int Type_FourBanner_SideTogether=44;
    public static final int Type_ThreeBanner_SideTogether=66;
    public static final int Type_ThreeBanner_SideTogether_left=77;
    public static final int Type_DokanListType1=6001;
    public static final int Type_DokanListType2=6002;
    public static final int Type_DokanStoresMap=50;
    public static final int Type_ProductListOffer=51;
    public static final int Type_ProductListCustomer=91;


    public int type;


    public String action;
    private final JSONObject jsonObject;



    /**
     * A missing or non-integer "type" sets type to 0 and leaves action unset, because the
     * exception skips the action read.
     */
    public PBObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        try {
            type = jsonObject.getInt(PBO_Type);
            if (!jsonObject.isNull(PBO_Action)) {
                action = jsonObject.getString(PBO_Action);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            type = 0;
        }

    }
    public PBObject(int type){
        jsonObject =new JSONObject();
        this.type=type;

    }

    public ProductList getProductList() {
        return new ProductList(jsonObject);
    }
    public ProductListCustome getProductListCustome() {
        return new ProductListCustome(jsonObject);
    }
    public ProductListOffer getProductListOffer() {
        return new ProductListOffer(jsonObject);
    }

    public PostList getPostList() {
        return new PostList(jsonObject);
    }

    public ButtonList getButtonList() {
        return new ButtonList(jsonObject);
    }

    public VendorList getVendorDokan() {
        return new VendorList(jsonObject);
    }

    /**
     * The "value" field is read as a string and parsed again as a JSON object holding an optional
     * "height" and one banner array. Height is parsed from a string: "180" gives 180, while "abc"
     * or a missing key gives 0; the same height is handed to every banner in the entry.
     */
    public List<Banner> getBanners() {
        List<Banner> lst = new ArrayList<>();
        int height = 0;
        try {
            int type = jsonObject.getInt("type");
            String value = jsonObject.getString("value");
            JSONObject objValue = new JSONObject(value);
            if (!objValue.isNull("height")) {
                try {
                    height = Integer.parseInt(objValue.getString("height"));
                } catch (NumberFormatException e) {
                    height = 0;
                }
            }
            JSONArray jsonArray = new JSONArray();
            // Types 44, 66, 77, 6, 7 and 4 all share the "banner4" key; any other type gives an
            // empty list.
            switch (type) {
                case Type_Banner:
                    jsonArray = objValue.getJSONArray("banner1");
                    break;

                case Type_FourBanner_SideTogether:
                case Type_ThreeBanner_SideTogether:
                case Type_ThreeBanner_SideTogether_left:
                case Type_TreeBanner_RTL:
                case Type_TreeBanner_LTR:
                case Type_FureBanner:
                    jsonArray = objValue.getJSONArray("banner4");
                    break;

                case Type_TwoBanner:
                    jsonArray = objValue.getJSONArray("banner2");
                    break;

            }

            // If one item throws, the loop stops and the banners already added are still returned.
            for (int i = 0; i < jsonArray.length(); i++) {
                lst.add(new Banner(jsonArray.getJSONObject(i), height));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lst;

    }

    /**
     * Each "value" item needs title, pic, an int action and value; the broad catch ends the loop
     * at the first bad item and keeps earlier sliders.
     */
    public List<Obj_Slider> getSlider() {
        List<Obj_Slider> lst = new ArrayList<>();
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("value");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                lst.add(new Obj_Slider(obj.getString("title"),
                        obj.getString("pic"),
                        obj.getInt("action"),
                        obj.getString("value")));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return lst;
    }
    /**
     * A json string that fails to parse leaves an empty array and so an empty list, but a
     * non-object element still throws a JSONException out of the loop.
     */
    public List<ModelStoryList> getStoryList(String json) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = new JSONArray(json);

        } catch (Exception e) {
            e.printStackTrace();
        }
        List<ModelStoryList> lst = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            lst.add(ModelStoryList.jsonFrom(jsonArray.getJSONObject(i)));
        }

        return lst;
    }


    /**
     * Same as the string overload, reading the array from this entry's "value" key; a missing key
     * yields an empty list.
     */
    public List<ModelStoryList> getStoryList() throws JSONException {

        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = jsonObject.getJSONArray("value");

        } catch (Exception e) {
            e.printStackTrace();
        }
        List<ModelStoryList> lst = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            lst.add(ModelStoryList.jsonFrom(jsonArray.getJSONObject(i)));
        }

        return lst;
    }


    /**
     * Fields are read in a fixed order inside one try, so a missing key such as "sort" leaves it
     * and every later field unset; only count_load has a fallback.
     */
    static public class ProductList {
        String sort;
        public String title;
        public String picture;
        public String description;
        int queryType;
        int listItemCount;
        final static int QUERY_CATEGORY = 2;
        final static int QUERY_TAG = 33;
        final static int QUERY_PIDS = 3;

        String queryValue;


        ProductList(JSONObject jsonObject) {

            try {
                if (!jsonObject.isNull(PBO_Count)) {
                    listItemCount = jsonObject.getInt(PBO_Count);
                } else {
                    // A missing or null count_load requests 10 items.
                    listItemCount = 10;
                }

                sort = jsonObject.getString(PBO_Sort);
                title = jsonObject.getString(PBO_Title);
                picture = jsonObject.getString(PBO_Pic);
                queryType = jsonObject.getInt(PBO_Action);
                queryValue = jsonObject.getString(PBO_Value);
                if (!jsonObject.isNull("description")) {
                    description = jsonObject.getString("description");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * The action code picks how value is used: 2 sets cat_slug, 33 sets tag_slug, and 3 parses
         * value as a JSON int array, so "[5,9]" gives pids [5, 9]. Any other code leaves the
         * filter with only sort and count; if the array fails to parse, no pids are set.
         */
        public ProductFilter getProductFilter() {
            ProductFilter filter = new ProductFilter();
            filter.sort = sort;
            filter.count = listItemCount;
            if (queryType == QUERY_CATEGORY) {
                filter.cat_slug = queryValue;
            } else if (queryType == QUERY_TAG) {
                filter.tag_slug = queryValue;
            } else if (queryType == QUERY_PIDS) {
                try {
                    List<Integer> ids = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(queryValue);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ids.add(jsonArray.getInt(i));
                    }
                    filter.set_pids(ids);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return filter;
        }


    }
    /**
     * Product IDs come from "value" read as a string and parsed as a JSON int array; title is read
     * first, so if it is missing the exception skips the rest and productIDS stays null.
     */
    static public class ProductListCustome {

        public String title;
        private List<Integer> productIDS;
        public String description;
        public String imageBg;


        ProductListCustome(JSONObject jsonObject) {

            try {

                title = jsonObject.getString(PBO_Title);
                if (!jsonObject.isNull("description")){
                    description = jsonObject.getString("description");
                }
                if (!jsonObject.isNull("image")){
                    imageBg = jsonObject.getString("image");
                }
                productIDS = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(jsonObject.getString("value"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    productIDS.add(jsonArray.getInt(i));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public ProductFilter getProductFilter() {
            ProductFilter filter = new ProductFilter();

            filter.set_pids(productIDS);

            return filter;
        }


    }


    static public class ProductListOffer {
        private List<Integer> productIDS;
        public String title;
        public long remianTime;
        public String pic;

        /**
         * The countdown value is taken from the "action" key as a long, and "value" must already
         * be a JSON array rather than a string, unlike ProductListCustome.
         */
        ProductListOffer(JSONObject jsonObject){
            try {
                remianTime = jsonObject.getLong("action");
                pic = jsonObject.getString("pic");
                title = jsonObject.getString(PBO_Title);
                productIDS=new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("value");
                for (int i = 0; i < jsonArray.length(); i++) {
                    productIDS.add(jsonArray.getInt(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public ProductFilter getProductFilter() {
            ProductFilter filter = new ProductFilter();
            filter.set_pids(productIDS);
            return filter;
        }
    }

    /**
     * Keeps value unparsed as queryValue; a missing title also skips the value read.
     */
    static public class PostList {
        public String queryValue;
        public String title;

        PostList(JSONObject jsonObject) {
            try {
                title = jsonObject.getString(PBO_Title);
                queryValue = jsonObject.getString(PBO_Value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    static public class ButtonList {
        public String colorBG;
        public String colorTxt;
        public int cellType;
        public List<ObjPBEButton> lst_items;

        ButtonList(JSONObject jsonObject) {
            try {

                // Button settings are a JSON object stored as a string under "value"; both colors
                // get a '#' prefix, so the JSON holds bare hex digits.
                JSONObject jsonObject2 = new JSONObject(jsonObject.getString(PBO_Value));
                colorBG = "#" + jsonObject2.getString("btn_color");
                colorTxt = "#" + jsonObject2.getString("text_color");
                cellType = jsonObject2.getInt("mode");
                JSONArray jsonArray = jsonObject2.getJSONArray("items");
                lst_items = new ArrayList<>();
                JSONObject jsonItem;
                ObjPBEButton item;
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each item is itself read as a string and parsed as an object, and all four
                    // keys are required; a failing item stops the loop with earlier items kept.
                    jsonItem = new JSONObject(jsonArray.getString(i));
                    item = new ObjPBEButton();
                    item.title = jsonItem.getString("title");
                    item.value = jsonItem.getString("val");
                    item.type = jsonItem.getString("type");
                    item.img = jsonItem.getString("img");
                    lst_items.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    static public class Banner {
        public String title;
        public String pic;
        public int action;
        public String value;
        public int height;

        Banner(JSONObject jsonObject, int height) {
            try {
                // The item's "type" key becomes action. Height is assigned last, so if any earlier
                // key is missing the banner keeps height 0 even when its group sets one.
                title = HTMLBuilder.ConvertEncodedStrtoString(jsonObject.getString("title"));
                action = jsonObject.getInt("type");
                pic = jsonObject.getString("pic");
                value = jsonObject.getString("value");
                this.height = height;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    static public class VendorList {
        public String type;
        public String title;
        public String pic;

        /**
         * All three keys are optional, so absent or null ones leave the field null without an
         * exception.
         */
        VendorList(JSONObject jsonObject) {
            try {
                if (!jsonObject.isNull("type")) {
                    type = jsonObject.getString("type");
                }
                if (!jsonObject.isNull("pic")) {
                    pic = jsonObject.getString("pic");
                }
                if (!jsonObject.isNull("title")) {
                    title = jsonObject.getString("title");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

}
