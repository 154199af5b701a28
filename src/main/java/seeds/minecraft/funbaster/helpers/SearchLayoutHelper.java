/*
 * Holds the state of a toolbar search box and an optional sort spinner for one activity, and turns
 * the last submitted search and chosen sort into URL query parameters. One shared instance is made
 * by getInstance and dropped by destroy. initSearchLayout wires the menu's search item and
 * initSortLayout wires the spinner; each sets a flag that lets the other's callbacks touch its
 * state. Callers read getSearchParam and getSortParam and pass them to generateQuery to build a
 * request URL.
 */
package seeds.minecraft.funbaster.helpers;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import seeds.minecraft.funbaster.R;
import seeds.minecraft.funbaster.activities.BaseActivity;

public class SearchLayoutHelper {

    /**
     * Only the activity passed on the first getInstance call is kept; later calls get this same
     * helper until destroy clears it.
     */
    private static SearchLayoutHelper instance = null;
    private BaseActivity mActivity;
    private String mLastSearch;
    private String mLastSort;
    private boolean initSearch = false;
    private boolean initSort = false;
    private LinearLayout sortLayout;
    private Spinner sortValueView;

    /**
     * True while the search item is collapsed; spinner callbacks reach the caller only when it is
     * false.
     */
    public boolean isClosed;

    private SearchLayoutHelper(BaseActivity activity) {
        this.mActivity = activity;
        isClosed = true;
        mLastSearch = "";
        mLastSort = "";

    }

    public static SearchLayoutHelper getInstance(BaseActivity activity) {
        if (instance == null) instance = new SearchLayoutHelper(activity);

        return instance;
    }

    public static void destroy() {
        instance = null;
    }

    public void initSearchLayout(Class<?> cls, Menu menu, final ISearchLayoutAction listener) {

        MenuItem searchItem = menu.findItem(R.id.action_search);

        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                isClosed = false;
                // sortLayout exists only after initSortLayout has run, hence the initSort guard.
                if (initSort) sortLayout.setVisibility(View.VISIBLE);
                listener.onSearchLayoutExpand();
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                isClosed = true;
                if (initSearch) mLastSearch = "";

                if (initSort) {
                    sortLayout.setVisibility(View.GONE);
                    // Going back to the first entry makes getSortQuery return an empty string, so
                    // no sort is sent once search closes; any selection callback this triggers is
                    // held back because isClosed is already true.
                    sortValueView.setSelection(0);
                    mLastSort = getSortQuery((int) sortValueView.getSelectedItemId());
                }
                listener.onSearchLayoutCollapse();
                return true;
            }
        });

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                // The listener gets the raw text while the stored param is encoded, e.g. "big
                // house" becomes search=big%20house.
                if (initSearch) mLastSearch = getSearchQuery(s);

                if (initSort) mLastSort = getSortQuery((int) sortValueView.getSelectedItemId());

                listener.onQuerySubmit(s);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                listener.onQueryChange(s);
                return true;
            }
        });

        SearchManager searchManager = (SearchManager) mActivity.getSystemService(Context.SEARCH_SERVICE);
        ComponentName componentName = new ComponentName(mActivity, cls);
        // Links this view to the searchable configuration declared for cls.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName));

        initSearch = true;
    }

    public void initSortLayout(final AdapterView.OnItemSelectedListener listener) {

        // These lookups return null unless the activity's current layout holds sort_layout and
        // sort_value.
        sortLayout = mActivity.findViewById(R.id.sort_layout);
        sortValueView = mActivity.findViewById(R.id.sort_value);

        // Entry order fixes the positions that getSortQuery reads: 0 none, 1 name, 2 newest.
        CharSequence[] sortValue = new CharSequence[] {
                mActivity.getString(R.string.sort_type_none),
                mActivity.getString(R.string.sort_type_name),
                mActivity.getString(R.string.sort_type_newest)
        };

        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(mActivity, R.layout.item_simple_spinner, sortValue);
        adapter.setDropDownViewResource(R.layout.item_simple_dropdown_spinner);
        sortValueView.setAdapter(adapter);

        sortValueView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // ArrayAdapter uses the position as the item id, so id is 0, 1 or 2 here.
                mLastSort = getSortQuery((int) id);
                // mLastSort updates even while closed, but the caller hears only while search is
                // open, so the spinner's first selection callback after setup reaches no one.
                if (!isClosed) listener.onItemSelected(parent, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (!isClosed) listener.onNothingSelected(parent);
            }
        });

        initSort = true;
    }

    // Methods for getting params values

    public String generateQuery(boolean withoutParams, String url, String... params) {

        // Appends each non-empty param, using "?" before the first one when withoutParams is true
        // and "&" otherwise; e.g. (true, "u", "search=a", "", "sort=title") gives
        // u?search=a&sort=title, and with false it gives u&search=a&sort=title. A null param
        // throws NullPointerException.
        String query = url;

        if (params.length > 0){
            for (int i = 0; i < params.length; i++) {
                if (!params[i].equals("")) {
                    if (withoutParams) {
                        query += "?";
                        withoutParams = false;
                    } else query += "&";

                    query += params[i];
                }
            }
        }

        return query;
    }

    public String getSearchParam() {
        return mLastSearch;
    }

    public String getSortParam() {
        return mLastSort;
    }

    private String getSearchQuery(String query) {
        return  "search=" + Uri.encode(query);
    }

    /**
     * Any position other than 1 or 2, including 0, yields an empty string, which generateQuery
     * then skips.
     */
    private String getSortQuery(int sortPosition) {
        String query;

        switch (sortPosition) {
            case 1: {
                query = "sort=title";
                break;
            }
            case 2: {
                query = "sort=created";
                break;
            }
            default: {
                query = "";
            }
        }

        return query;
    }

    /**
     * onQuerySubmit receives the raw, unencoded text after the helper has stored the encoded
     * search param.
     */
    public interface ISearchLayoutAction {
        public void onQueryChange(String query);
        public void onQuerySubmit(String query);
        public void onSearchLayoutExpand();
        public void onSearchLayoutCollapse();
    }
}
