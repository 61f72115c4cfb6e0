/*
 * Drives MainActivity under Robolectric and checks what each user action starts: tapping a list
 * row, choosing drawer items, the toolbar's settings item and the back key. Each test gets a fresh
 * activity, and the helpers share its list, drawer and drawer menu fields. Results are read from
 * the shadow's queue of started intents. Each getNextStartedActivity call pops one intent, so an
 * intent a test does not check must be taken off before the next tap.
 */
package ayly.nopi.dmbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ListView list;
    private DrawerLayout drawer;
    private Menu drawerMenu;

    @Before
    public void start() {
        // setup() runs create, start and resume, so the list adapter and the drawer are in place
        // before any test runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.lvList);
        drawer = activity.findViewById(R.id.drawer_layout);
        drawerMenu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    /** Taps a row and returns the url that the started WebActivity gets. */
    private String tap(int row) {
        // The row index doubles as the id argument; getChildAt counts from the first visible
        // child, so row equals position only while the list is scrolled to its top.
        list.performItemClick(list.getChildAt(row), row, row);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        // Reads the "url" extra, the key WebActivity is started with.
        return started.getStringExtra("url");
    }

    /** Picks a drawer item, then draws frames until the drawer's animation is over. */
    private void pick(int item) {
        drawerMenu.performIdentifierAction(item, 0);
        settle();
    }

    /**
     * Runs three rounds of one idle second plus a draw. The drawer's drag helper advances its
     * slide when the view is drawn, so idling the looper alone would leave it half-open.
     */
    private void settle() {
        // A one-pixel canvas is enough, since only the drawing pass is needed, not its pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private void openDrawer() {
        drawer.openDrawer(GravityCompat.START);
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    private void assertRows(int count, int icon) {
        ListAdapter rows = list.getAdapter();
        assertEquals(count, rows.getCount());
        for (int i = 0; i < count; i++) {
            // Each row is a map whose "images" entry holds the drawable resource id of its icon,
            // e.g. R.drawable.mh for every one of the 61 manga rows.
            assertEquals(icon, ((Map<?, ?>) rows.getItem(i)).get("images"));
        }
    }

    /** A drawer item starts its screen, which shows its text. */
    private void assertOpensStaticScreen(int item, Class<? extends Activity> screen, int text) {
        pick(item);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The started screen is built from the very intent MainActivity sent, and the first child
        // of its content frame must be a TextView for the cast to hold.
        Activity shown = Robolectric.buildActivity(screen, started).setup().get();
        ViewGroup content = shown.findViewById(android.R.id.content);
        assertEquals(shown.getString(text), ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void tapOnAnimeRowOpensItsSite() {
        assertEquals("http://m.cosdao.com/", tap(0));
        // Row 26 is the last of the 27 anime rows.
        assertEquals("http://m.wowodm.com", tap(26));
    }

    @Test
    public void mangaPickShowsMangaSites() {
        pick(R.id.nav_mhwz);
        assertRows(61, R.drawable.mh);
        assertEquals("http://m.kukud1m.com/", tap(0));
        assertEquals("http://m.wxt999.net", tap(60));
    }

    @Test
    public void animePickBringsAnimeSitesBack() {
        pick(R.id.nav_mhwz);
        // Switching back after the manga list checks that the adapter is replaced each time, not
        // only on the first pick.
        pick(R.id.nav_dmwz);
        assertRows(27, R.drawable.dm);
        assertEquals("http://m.cosdao.com/", tap(0));
    }

    @Test
    public void aboutPickOpensAboutScreen() {
        assertOpensStaticScreen(R.id.nav_about, AboutActivity.class, R.string.about_text);
    }

    @Test
    public void helpPickOpensHelpScreen() {
        assertOpensStaticScreen(R.id.nav_sm, ShuoActivity.class, R.string.shuo_text);
    }

    @Test
    public void drawerClosesAndTapsFollowTheListShownAfterAboutOrHelp() {
        openDrawer();
        pick(R.id.nav_about);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Pops the About intent, so tap reads the WebActivity intent that follows it.
        shadowOf(activity).getNextStartedActivity();
        assertEquals("http://m.cosdao.com/", tap(0));

        // After help, the list must still be the manga one picked before, as row 0 shows.
        pick(R.id.nav_mhwz);
        pick(R.id.nav_sm);
        shadowOf(activity).getNextStartedActivity();
        assertEquals("http://m.kukud1m.com/", tap(0));
    }

    @Test
    public void settingsOpensDownloadPageInBrowser() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("https://www.lanzous.com/b000000", browser.getDataString());
    }

    @Test
    public void backClosesOpenDrawerElseLeaves() {
        openDrawer();
        // The first back only closes the open drawer; the second, with it closed, finishes the
        // activity.
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
