/*
 * Shows a horizontal list of vendors fetched from the network, with shimmer placeholders while it
 * loads and a background colour taken from a header image. The constructor stores its arguments,
 * findview builds the views and the adapter around vendorList, and prepare starts the colour
 * lookup and the fetch. The fetch callback appends parsed vendors to that same list and notifies
 * the adapter, and item clicks read from it too. All three therefore rely on the list never being
 * replaced.
 */
package com.mivanix.FeaturesZone.PageBuilder.Elements.VendorList;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.mivanix.API.FetchData;
import com.mivanix.API.LinkMaker;
import com.mivanix.AppSetting.ActionManager;
import com.mivanix.AppSetting.pref.Pref;
import com.mivanix.CustomViewes.SpacesItemDecoration;
import com.mivanix.FeaturesZone.Dokan.Adaptors.Adp_listVendor;
import com.mivanix.FeaturesZone.Dokan.Objects.ObjVendor;
import com.mivanix.FeaturesZone.Language.Helper.MyDirection;
import com.mivanix.Helper.ColorFinder;
import com.mivanix.Helper.HelperClass;
import com.mivanix.aftab8.R;

import java.util.ArrayList;
import java.util.List;

public class PBE_DokanList extends RelativeLayout {
    Activity activity;
    private ShimmerRecyclerView rcvendor;
    private RelativeLayout rl_main;
    private MyDirection dir;
    private List<ObjVendor> vendorList;
    private Adp_listVendor adp;
    private Pref pref;
    private String headerImage;
    /**
     * This is the cell layout type passed through to the adapter.
     */
    final Adp_listVendor.CELL_TYPE cellType;

    public PBE_DokanList(Activity activity, Adp_listVendor.CELL_TYPE _cellType, String _headerImage) {
        super(activity);

        // These fields are set before findview runs, because findview reads headerImage and
        // cellType to choose and build the adapter.
        this.activity=activity;
        cellType=_cellType;
        headerImage=_headerImage;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.pbe_dokanlist, this, true);

        findview();

        // This runs after findview because it uses rcvendor and adp, which findview creates.
        prepare();

    }


    private void prepare() {
        // Placeholder cells stay visible until one of the callbacks hides them;
        // setDemoChildCount(2) in findview asks for two of them.
        rcvendor.showShimmerAdapter();

        ColorFinder colorFinder=new ColorFinder(activity);
        // The dominant colour of the encoded header image, found in ZERO_ZERO_PIX mode, becomes
        // this view's background when the callback fires.
        colorFinder.findDominantColorFromURL(HelperClass.Encode_Url(headerImage), ColorFinder.DominantColorMode.ZERO_ZERO_PIX,
                color -> PBE_DokanList.this.setBackgroundColor(color));

        FetchData fd = new FetchData(activity);
        // The callback is set before excute is called so that the response is delivered to it.
        fd.setCallBack(new FetchData.onComplete() {
            @Override
            public void onDone(String body) {
                List<ObjVendor> list = ObjVendor.GetList(body);
                // Vendors are appended to the list the adapter already holds, and then the adapter
                // is told to redraw.
                vendorList.addAll(list);
                adp.notifyDataSetChanged();

                rcvendor.hideShimmerAdapter();
            }

            @Override
            public void onError(Exception er) {
                // On failure only the placeholders are removed, so the list stays empty.
                rcvendor.hideShimmerAdapter();
            }
        });

        String url = LinkMaker.getVendor(activity, "", "");
        fd.excute(url);

    }

    private void findview() {

        pref=new Pref(activity);
        dir=new MyDirection(activity);

        rcvendor=findViewById(R.id.pbe_dokanlist_list);
        rl_main =findViewById(R.id.pbe_dokanlist_rl_main);

        rl_main.setLayoutDirection(dir.GetLayoutDirection());
        rl_main.setTextDirection(dir.GetTextDirection());

        vendorList = new ArrayList<>();
        // headerImage must be non-null here. A non-empty value selects the adapter constructor
        // that also takes the image and a true flag.
        if(!headerImage.equals("")){
            adp = new Adp_listVendor(activity,cellType,vendorList, headerImage, true, new Adp_listVendor.Listener_RecyclerView() {
                @Override
                public void OnItemClick(int position) {
                    ActionManager am = new ActionManager(activity);
                    // The position indexes vendorList, the same list the adapter displays.
                    am.goDokanVendorProfile(vendorList.get(position));
                }
            });

        }else{
            adp = new Adp_listVendor(activity,cellType,vendorList, new Adp_listVendor.Listener_RecyclerView() {
                @Override
                public void OnItemClick(int position) {
                    ActionManager am = new ActionManager(activity);
                    am.goDokanVendorProfile(vendorList.get(position));
                }
            });


        }

        rcvendor.addItemDecoration(new SpacesItemDecoration(10, 10, 0, 0));
        LinearLayoutManager mlayoutManagerHorizontal = new LinearLayoutManager(activity);
        mlayoutManagerHorizontal.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvendor.setLayoutManager(mlayoutManagerHorizontal);
        rcvendor.setDemoChildCount(2);
        rcvendor.setAdapter(adp);
    }
}
