package seeds.minecraft.funbaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import example.seedservice.SeedService;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import seeds.minecraft.funbaster.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SeedListTest {

    private static final List<String> ALL = List.of("Desert Temple", "Mushroom Island", "Ocean Monument", "Creeper Valley", "Stronghold");

    @BeforeClass
    public static void startSeedService() throws Exception {
        SeedService.start();
    }

    @Test
    public void listShowsOneRowPerSeedInServerOrder() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = main.get().findViewById(R.id.list_data);
        TestHelpers.waitUntil(() -> TestHelpers.rowTitles(list).equals(ALL));
        TestHelpers.waitUntil(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("Two desert temples right at spawn", ((TextView) row.findViewById(R.id.description)).getText().toString());
        main.destroy();
    }

    @Test
    public void searchSortAndCollapse() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        RecyclerView list = activity.findViewById(R.id.list_data);
        TestHelpers.waitUntil(() -> TestHelpers.rowTitles(list).equals(ALL));

        MenuItem searchItem = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        searchItem.expandActionView();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sort_layout).getVisibility());
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQuery("creeper", true);
        TestHelpers.waitUntil(() -> TestHelpers.rowTitles(list).equals(List.of("Ocean Monument", "Creeper Valley")));

        ((Spinner) activity.findViewById(R.id.sort_value)).setSelection(1);
        TestHelpers.waitUntil(() -> TestHelpers.rowTitles(list).equals(List.of("Creeper Valley", "Ocean Monument")));

        searchItem.collapseActionView();
        assertEquals(View.GONE, activity.findViewById(R.id.sort_layout).getVisibility());
        TestHelpers.waitUntil(() -> TestHelpers.rowTitles(list).equals(ALL));

        searchItem.expandActionView();
        searchView.setQuery("100%", true);
        TestHelpers.waitUntil(() -> TestHelpers.rowTitles(list).equals(List.of("Ocean Monument")));

        searchView.setQuery("nether", true);
        String notFound = activity.getString(R.string.not_search_items);
        TestHelpers.waitUntil(() -> notFound.equals(ShadowToast.getTextOfLatestToast()));
        main.destroy();
    }

    @Test
    public void withoutNetworkTheScreenCloses() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        assertEquals(main.get().getString(R.string.not_internet_connection), ShadowToast.getTextOfLatestToast());
        assertTrue(main.get().isFinishing());
        main.destroy();
    }

    @Test
    public void appLinksSubmenuOpensTheLink() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TestHelpers.waitUntil(() -> toolbar.getMenu().findItem(-1) != null);

        MenuItem minecraft = toolbar.getMenu().findItem(-1);
        assertEquals("Minecraft", minecraft.getTitle().toString());
        SubMenu links = minecraft.getSubMenu();
        assertEquals(2, links.size());
        assertEquals("Skins", links.getItem(0).getTitle().toString());
        assertEquals("Maps", links.getItem(1).getTitle().toString());
        TestHelpers.waitUntil(() -> links.getItem(1).getIcon() != null);

        assertTrue(links.performIdentifierAction(1, 0));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=maps.example.app", opened.getDataString());
        main.destroy();
    }
}
