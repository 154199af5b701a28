package seeds.minecraft.funbaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import example.seedservice.SeedService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import seeds.minecraft.funbaster.activities.MainActivity;
import seeds.minecraft.funbaster.activities.SeedDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class SeedDetailTest {

    private static final String SEEDS = "http://www.seedservice.example:1628/seedapi/";

    @BeforeClass
    public static void startSeedService() throws Exception {
        SeedService.start();
    }

    @Test
    public void tappedRowOpensItsDetail() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = main.get().findViewById(R.id.list_data);
        TestHelpers.waitUntil(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("Mushroom Island", intent.getStringExtra("NAME"));
        assertEquals(SEEDS + "api/sids/3.json", intent.getStringExtra("TMP_JSON"));
        main.destroy();

        ActivityController<SeedDetailActivity> detail = Robolectric.buildActivity(SeedDetailActivity.class, intent).setup();
        SeedDetailActivity activity = detail.get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Mushroom Island", toolbar.getTitle().toString());
        String subtitle = activity.getString(R.string.sub_title_seed) + " 404231";
        TestHelpers.waitUntil(() -> toolbar.getSubtitle() != null && subtitle.equals(toolbar.getSubtitle().toString()));
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals(SEEDS + "pages/3.html", shadowOf(webView).getLastLoadedUrl());

        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
        detail.destroy();
    }

    @Test
    public void seedWithoutSidShowsNothingFound() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeedDetailActivity.class)
                .putExtra("NAME", "Stronghold")
                .putExtra("TMP_JSON", SEEDS + "api/sids/5.json");
        ActivityController<SeedDetailActivity> detail = Robolectric.buildActivity(SeedDetailActivity.class, intent).setup();
        String notFound = detail.get().getString(R.string.not_search_items);
        TestHelpers.waitUntil(() -> notFound.equals(ShadowToast.getTextOfLatestToast()));
        detail.destroy();
    }
}
