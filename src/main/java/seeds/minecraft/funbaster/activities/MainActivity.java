/*
 * Shows a searchable, sortable list of seed categories fetched as JSON, plus a toolbar submenu of
 * app links with remote icons. onCreate builds the app-links URL, gets the shared
 * SearchLayoutHelper and then calls initView, which sets up the toolbar, wires sort changes and
 * starts both downloads. Search, sort and collapse events each build a query through the helper
 * and pass it to loadData, whose callback replaces the list adapter. The links reach the menu from
 * whichever comes later, the download callback or onCreateOptionsMenu, and a tapped link's item id
 * is its list index, which opens its href.
 */
package seeds.minecraft.funbaster.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.inappertising.ads.SDKManager;
import com.inappertising.ads.tracking.ModernTracker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

import seeds.minecraft.funbaster.R;
import seeds.minecraft.funbaster.adapters.SeedCategoryAdapter;
import seeds.minecraft.funbaster.helpers.FullscreenHelper;
import seeds.minecraft.funbaster.helpers.SearchLayoutHelper;
import seeds.minecraft.funbaster.interfaces.Constants;
import seeds.minecraft.funbaster.models.LinkModel;
import seeds.minecraft.funbaster.models.SeedTexturesCategoryModel;
import seeds.minecraft.funbaster.utils.AnalyticsUtils;
import seeds.minecraft.funbaster.utils.ConnectionInternetUtils;
import seeds.minecraft.funbaster.utils.CrashReportHandler;
import seeds.minecraft.funbaster.utils.JsonParser;

public class MainActivity extends BaseActivity implements Constants {

    /**
     * Base URL that every collection query is built from by SearchLayoutHelper.generateQuery.
     */
    private String urlCollection = "http://www.seedservice.example:1628/seedapi/api/sids/index";

    private RecyclerView dataList;
    private String mAppsLink;
    /**
     * Null until the app-links download returns; item ids in the submenu index into this list.
     */
    private List<LinkModel> mAppsItems;

    private SearchLayoutHelper mSearchLayoutHelper;

    /**
     * Picasso holds its Targets only weakly, so this array keeps each icon target reachable until
     * its bitmap arrives.
     */
    private Target[] target;
    private Menu toolbarMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seed_texture);

        CrashReportHandler.attach(this);

        sendConversion();

        // finish() does not return from onCreate, so the steps below still run before the activity
        // closes.
        if (!ConnectionInternetUtils.internetEnabled(this)) {
            Toast.makeText(this, getResources().getString(R.string.not_internet_connection), Toast.LENGTH_LONG).show();
            this.finish();
        }

        // The language parameter is Locale.getDefault().toString(), for example en_US.
        mAppsLink = "http://www.seedservice.example:1628/seedapi/api/app/links?package=" + getPackageName() + "&language=" + Locale.getDefault();

        // The helper is shared and is released in onDestroy through SearchLayoutHelper.destroy().
        mSearchLayoutHelper = SearchLayoutHelper.getInstance(this);

        // Must run after mSearchLayoutHelper is set, because initView uses it to build the first
        // query.
        initView();

        initBanner();

        FullscreenHelper.initFullScreen(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SearchLayoutHelper.destroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        // Kept so app links that arrive later can be added. Links that arrived before the menu
        // existed are added here.
        toolbarMenu = menu;
        drawingMenuItems(mAppsItems);

        mSearchLayoutHelper.initSearchLayout(MainActivity.class, menu, new SearchLayoutHelper.ISearchLayoutAction() {
            @Override
            public void onSearchLayoutExpand() {

            }

            @Override
            public void onSearchLayoutCollapse() {
                // Collapsing the search drops the search and sort parameters and reloads the
                // unfiltered collection.
                String query = mSearchLayoutHelper.generateQuery(true, urlCollection);
                loadData(query);
            }

            @Override
            public void onQuerySubmit(String searchText) {
                // The submitted text argument is not used; the query reads the search and sort
                // values held by the helper.
                String searchParam = mSearchLayoutHelper.getSearchParam();
                String sortParam = mSearchLayoutHelper.getSortParam();
                String query = mSearchLayoutHelper.generateQuery(true, urlCollection, searchParam, sortParam);
                loadData(query);
            }

            @Override
            public void onQueryChange(String newText) {

            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            // The submenu's own item has id -1, so the range check below never treats it as a
            // link.
            default:
                // Items of the app links submenu use their list position as id
                if (mAppsItems != null && item.getItemId() >= 0 && item.getItemId() < mAppsItems.size()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mAppsItems.get(item.getItemId()).getHrefLink()));
                    startActivity(intent);
                    result = true;
                } else {
                    result = super.onOptionsItemSelected(item);
                }
                break;
        }

        return result;
    }

    /**
     * Sends a conversion event only when the run count is a multiple of 3: a count of 6 sends one,
     * while 7 gives 7 % 3 = 1 and sends nothing.
     */
    protected void sendConversion() {
        int countStart = SDKManager.getCountRunning(this);

        if (countStart % 3 == 0) {
            ModernTracker.getInstance(getApplicationContext()).sendEvent(ModernTracker.TrackEvent.CONVERSION, AnalyticsUtils.getAnalyticParam(this));
        }
    }

    /**
     * Each call starts a separate asynchronous request, and each callback installs a new adapter,
     * so the response that arrives last decides what the list shows.
     */
    private void loadData(final String query) {
        AQuery aqCollection = new AQuery(this);

        aqCollection.ajax(query, JSONArray.class, new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray jsonCollection, AjaxStatus status) {
                drawingDataList(JsonParser.parserJsonSeedTextureCategory(jsonCollection));
            }
        });
    }

    private void loadAppsData() {
        AQuery aQuery = new AQuery(this);

        aQuery.ajax(mAppsLink, JSONArray.class, new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray object, AjaxStatus status) {
                // The list is stored before drawing so that onCreateOptionsMenu can add the links
                // if the menu does not exist yet.
                mAppsItems = JsonParser.parseLinkModel(object);
                drawingMenuItems(mAppsItems);
            }
        });
    }

    /**
     * A null or empty result keeps the current list and shows a toast instead.
     */
    private void drawingDataList(List<SeedTexturesCategoryModel> seedCategoryModelList) {

        if (seedCategoryModelList != null && seedCategoryModelList.size() > 0) {
            dataList.setLayoutManager(new LinearLayoutManager(this));
            dataList.setAdapter(new SeedCategoryAdapter(this, seedCategoryModelList));
        } else {
            Toast.makeText(MainActivity.this, getString(R.string.not_search_items), Toast.LENGTH_SHORT).show();
        }
    }

    private void drawingMenuItems(List<LinkModel> list) {

        if (list != null && list.size() > 0 && toolbarMenu != null) {

            // Submenu with id -1 and order 2, so its item never matches a link index in
            // onOptionsItemSelected.
            SubMenu sub = toolbarMenu.addSubMenu(Menu.NONE, -1, 2, "Minecraft");
            sub.getItem().setIcon(R.drawable.ic_minecraft);
            sub.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

            // Replaced on every call, which drops references to targets from any earlier submenu.
            target = new Target[list.size()];

            for (int i = 0; i < list.size(); i++) {

                // The item id i equals the link's list position, which is how
                // onOptionsItemSelected finds its href.
                final MenuItem linkItem = sub.add(Menu.NONE, i, Menu.NONE, list.get(i).getTitle());

                // Sets the loaded bitmap as this item's icon; on failure the item keeps only its
                // title.
                target[i] = new Target() {
                    @Override
                    public void onBitmapLoaded (Bitmap bitmap, Picasso.LoadedFrom from) {
                        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                        linkItem.setIcon(drawable);
                    }

                    @Override
                    public void onBitmapFailed (Drawable errorDrawable) {}

                    @Override
                    public void onPrepareLoad (Drawable placeHolderDrawable) {}
                };

                // RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888 and drops
                // alpha, which halves icon memory.
                Picasso.with(this)
                        .load(list.get(i).getIconLink())
                        .config(Bitmap.Config.RGB_565)
                        .into(target[i]);
            }
        }
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Each sort change reloads the list with the helper's current search and sort parameters.
        mSearchLayoutHelper.initSortLayout(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String searchParam = mSearchLayoutHelper.getSearchParam();
                String sortParam = mSearchLayoutHelper.getSortParam();
                String query = mSearchLayoutHelper.generateQuery(true, urlCollection, searchParam, sortParam);
                loadData(query);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        dataList = findViewById(R.id.list_data);

        // The first load uses only the base URL, with no search or sort parameter.
        String query = mSearchLayoutHelper.generateQuery(true, urlCollection);
        loadData(query);

        loadAppsData();
    }
}
