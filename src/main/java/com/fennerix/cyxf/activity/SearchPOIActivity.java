/*
 * Shows a map with a search box and, as the user types, asks the Tencent search service for place
 * suggestions in a region taken from the launching bundle. Each reply replaces the list shown in
 * the RecyclerView, puts a single marker on the first suggestion and moves the camera there.
 * Tapping a row sends that place's address, name, city and coordinates back to the caller as
 * string extras and closes the screen. The field `data` is shared by the reply handler, which
 * swaps in each new result list, and the click handler, which reads rows from it by position.
 */
package com.fennerix.cyxf.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.widget.view.ClearEditText;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.address.AddAddressActivity;
import com.fennerix.cyxf.app.AppActivity;

import java.util.ArrayList;
import java.util.List;

// 地址搜索
public class SearchPOIActivity extends AppActivity    {



    private ClearEditText etSearch;
    private RecyclerView RvSuggesion;
    protected TencentMap tencentMap;
    protected UiSettings mapUiSettings;
    private TextureMapView mMap;
    /**
     * Holds at most one marker: each non-empty reply removes the previous marker before adding a
     * new one.
     */
    private Marker suggestionMarker;

    private SuggestionAdapter suggestionAdapter;

    /**
     * Replaced by reference on every reply and passed to the adapter through setList, so a clicked
     * position indexes the same list the rows were drawn from.
     */
    List<SuggestionResultObject.SuggestionData> data=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_poi;
    }

    @Override
    protected void initView() {

        mMap = findViewById(R.id.map);

        tencentMap = mMap.getMap();

        mapUiSettings = tencentMap.getUiSettings();
// 设置初始位置
        tencentMap.setOnMapLoadedCallback(new TencentMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // 设置经纬度及缩放级别
                CameraUpdate cameraSigma =
                        CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(22.656644, 114.072898), 15f
                                , 0f, 0f));
                tencentMap.moveCamera(cameraSigma);
            }
        });
        mapUiSettings.setMyLocationButtonEnabled(true);


        etSearch=findViewById(R.id.et_search_poi);
        RvSuggesion =findViewById(R.id.rv_suggestions);
        // From here on every edit of the box, deletions included, starts its own suggestion
        // request.
        etSearch.addTextChangedListener(textWatcher);

        // The adapter starts with the same empty list object that `data` refers to.
        suggestionAdapter = new SuggestionAdapter(data);
        RvSuggesion.setLayoutManager(new LinearLayoutManager(getContext()));
        RvSuggesion.setAdapter(suggestionAdapter);

        suggestionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // `intent` is an inherited field that is reused here. Coordinates are turned into
                // strings by concatenation, so a latitude of 22.5 is sent as "22.5". The result
                // code is 0.
                intent.setClass(getActivity(),AddAddressActivity.class);
                intent.putExtra("address",data.get(position).address);
                intent.putExtra("name",data.get(position).title);
                intent.putExtra("city",data.get(position).city);
                intent.putExtra("lat",data.get(position).latLng.latitude+"");
                intent.putExtra("lng",data.get(position).latLng.longitude+"");
                setResult(0,intent);
                finish();
            }
        });
    }

    /**
     * Clears the old list, then points `data` at the list from the reply and hands that list to
     * the adapter. Only a non-empty reply moves the marker and the camera, so an empty reply
     * leaves the map where it was.
     */
    protected void showAutoComplete(SuggestionResultObject obj) {
        data.clear();
        data=obj.data;
        suggestionAdapter.setList(data);
        suggestionAdapter.notifyDataSetChanged();
        if (data.size()!=0){
            if (suggestionMarker != null) {
                suggestionMarker.remove();
            }
            suggestionMarker = tencentMap.addMarker(new MarkerOptions().
                    position(data.get(0).latLng).
                    title(data.get(0).title).
                    snippet(data.get(0).address));
            // Centres on the first suggestion at the same zoom of 15 used for the starting view.
            tencentMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(data.get(0).latLng,15f,0f,0f)));
        }


    }
    /**
     * Builds a new search client for each keystroke. The region is the bundle's "TITLE_TEXT"
     * string, or a fixed region name when that key is absent, and each request asks for up to 20
     * results.
     */
    protected void suggestion( String word) {

        TencentSearch tencentSearch = new TencentSearch(this);
        SuggestionParam suggestion = new SuggestionParam(word,
                getBundle().getString("TITLE_TEXT","深圳"))
                .regionFix(true).policy(SuggestionParam.Policy.O2O).pageSize(20);
        tencentSearch.suggestion(suggestion, new HttpResponseListener<BaseObject>() {
            @Override
            public void onSuccess(int i, BaseObject baseObject) {
                // A reply that arrives after the box has been emptied is dropped, so a late answer
                // cannot refill the list for text that is gone. Because replies can arrive in any
                // order, the last one to land decides what is shown.
                if (baseObject != null&&etSearch.getText().toString().trim().length()!=0) {
                    SuggestionResultObject obj = (SuggestionResultObject) baseObject;

                    showAutoComplete(obj);
                    Log.e("test" ,"suggestion:" + i);
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // Failures are only logged, so the list and the marker keep whatever the last
                // successful reply put there.
                Log.e("test" ,"error code:" + i + ", msg:" + s);
            }
        });
    }

    /**
     * Only onTextChanged does any work, and it sends the whole current text, not just the part
     * that changed.
     */
    final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

        }

        @Override
        public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {
            suggestion(charSequence.toString());
        }

        @Override
        public void afterTextChanged(final Editable editable) {

        }
    };

    @Override
    protected void initData() {

    }

    /**
     * Binds each suggestion's title and address into the two text views of a row.
     */
    private class SuggestionAdapter extends BaseQuickAdapter<SuggestionResultObject.SuggestionData, BaseViewHolder> {

        public SuggestionAdapter(List<SuggestionResultObject.SuggestionData> data) {
            super(R.layout.suggestion_list_item, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper,
                               final SuggestionResultObject.SuggestionData item) {
            helper.setText(R.id.label,item.title).setText(R.id.desc,item.address);

        }
    }
}
