/*
 * Detail screen for one seed, opened with extras holding a JSON URL and a title. onCreate reads
 * the extras, then initView sets up the toolbar and WebView and calls loadData. Its callback takes
 * html_descr and sid from the returned object, shows the sid in the toolbar subtitle and loads the
 * html_descr URL into the WebView, or shows a toast when either value is empty.
 */
package seeds.minecraft.funbaster.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

import seeds.minecraft.funbaster.R;
import seeds.minecraft.funbaster.interfaces.JsonConstants;
import seeds.minecraft.funbaster.utils.CrashReportHandler;

public class SeedDetailActivity extends BaseActivity implements JsonConstants {

    private Toolbar toolbar;

    /**
     * URL of the seed's JSON, taken from the TAG_TMP_JSON extra; it stays null if that extra is
     * missing.
     */
    private String urlTmpJson;
    private String name;

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seeds_detail);

        CrashReportHandler.attach(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(TAG_TMP_JSON)) {
                urlTmpJson = bundle.getString(TAG_TMP_JSON);
            }

            if (bundle.containsKey(TAG_NAME)) {
                name = bundle.getString(TAG_NAME);
            }
        } else {
            // onBackPressed does not return from onCreate, so initView and initBanner still run
            // with null fields.
            onBackPressed();
        }

        initView();
        initBanner();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    private void loadData() {
        AQuery aQuery = new AQuery(this);

        aQuery.ajax(urlTmpJson, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jsonSeed, AjaxStatus status) {
                // A null object means the request or parse failed, and nothing is shown. A missing
                // html_descr or sid key reads as empty, which drawingDataList reports.
                if (jsonSeed != null) {
                    try {
                        // optString never throws on a missing key, so the catch only guards
                        // drawingDataList.
                        drawingDataList(jsonSeed.optString(TAG_HTML_DESCR), jsonSeed.optString(TAG_SID));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void drawingDataList(String htmlUrl, String seedText) {

        // Both values must be non-empty; for example, a sid of 12345 with a page URL gives the
        // subtitle text followed by " 12345".
        if (htmlUrl != null && !TextUtils.isEmpty(htmlUrl) && seedText != null && !TextUtils.isEmpty(seedText)) {

            toolbar.setSubtitle(getString(R.string.sub_title_seed) + " " + seedText);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true stops every link tapped inside the page from loading, so the
                    // WebView stays on the description page.
                    return true;
                }
            });

            webView.loadUrl(htmlUrl);
        } else {
            Toast.makeText(SeedDetailActivity.this, getString(R.string.not_search_items), Toast.LENGTH_SHORT).show();
        }
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // name is null when the TAG_NAME extra is missing.
        setTitle(name);

        webView = findViewById(R.id.web_view);

        // Runs after toolbar and webView are assigned, because the request callback uses both.
        loadData();
    }
}
