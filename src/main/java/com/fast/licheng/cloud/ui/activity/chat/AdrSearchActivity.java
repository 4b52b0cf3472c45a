/*
 * Runs a Baidu POI search in one city each time the search text changes and is not blank, shows
 * the results through LocationGetAdapter, and returns the location of the place the user taps.
 * poiList is shared by two parts: the search listener replaces it with each result set, and the
 * item click reads from it by the tapped position. The click therefore reads from the latest set
 * given to the adapter. The PoiSearch created in onCreate is destroyed in onDestroy.
 */
package com.fast.licheng.cloud.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.ui.adapter.LocationGetAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地址: places in the city "city_name" matching the typed words; the chosen one goes back
 * with result code 200 and "adressLatlng".
 */
public class AdrSearchActivity extends BaseActivity {
    private PoiSearch poiSearch;
    private LocationGetAdapter adapter;
    /**
     * Starts empty so it is never null; each result set replaces it.
     */
    private List<PoiInfo> poiList = new ArrayList<>();
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adr_search);
        city = getIntent().getStringExtra("city_name");
        ((TextView) findViewById(R.id.hometitle_name)).setText("搜索地址");
        TextView back = findViewById(R.id.hometitle_fanhui);
        back.setText(R.string.callback);
        back.setOnClickListener(v -> finish());

        ListView listView = findViewById(R.id.adr_search_lv);
        adapter = new LocationGetAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            // The PoiInfo's location is the returned extra; the caller reads it under result code
            // 200.
            intent.putExtra("adressLatlng", poiList.get(position).location);
            setResult(200, intent);
            finish();
        });

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                // A null list, such as when nothing matched, becomes an empty one so the adapter
                // clears.
                poiList = result.getAllPoi() == null ? new ArrayList<>() : result.getAllPoi();
                adapter.loadData(poiList);
            }

            // Detail and indoor searches are never started here, so these callbacks do nothing.
            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult result) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult result) {
            }
        });

        EditText searchEt = findViewById(R.id.adr_search_et);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text starts no search and leaves the old results on screen; "
                // park " searches for "park".
                if (s.toString().trim().length() > 0) {
                    // A missing city_name extra becomes an empty city string.
                    poiSearch.searchInCity(new PoiCitySearchOption().city(city == null ? "" : city).keyword(s.toString().trim()));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with PoiSearch.newInstance in onCreate.
        poiSearch.destroy();
    }
}
