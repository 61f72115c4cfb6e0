/*
 * Resolves the launcher activity through the package manager instead of naming a class, so the
 * test follows whatever the manifest declares. It then renders that activity's window to a PNG and
 * checks the first screen. NATIVE graphics mode makes the draw produce real pixels. The checks
 * cover the toolbar title, a navigation icon from the drawer toggle, 27 anime rows with the dm
 * icon and the first row's label.
 */
package ayly.nopi.dmbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does: the manifest's launcher activity, whose first screen is saved to
 * target/start.png. It is also the test of the start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void launcherShowsToolbarToggleAndAnimeList() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View screen = activity.getWindow().getDecorView();
        // Uses the decor view's size after setup; a zero width or height would make createBitmap
        // throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, so the target folder must exist or the
        // stream fails to open.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle());
        assertNotNull(toolbar.getNavigationIcon());
        ListView list = activity.findViewById(R.id.lvList);
        ListAdapter rows = list.getAdapter();
        assertEquals(27, rows.getCount());
        for (int i = 0; i < rows.getCount(); i++) {
            assertEquals(R.drawable.dm, ((Map<?, ?>) rows.getItem(i)).get("images"));
        }
        TextView first = list.getChildAt(0).findViewById(R.id.tvListName);
        // The comparison is exact, the leading escaped character included.
        assertEquals("\u3000动漫岛", first.getText().toString());
    }
}
