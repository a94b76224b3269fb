package mig.privatemask;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The calculator disguise swaps the launcher entry between MainActivity and its alias. */
@RunWith(RobolectricTestRunner.class)
public class MainPresenterImplTest {

    private static String launcher(Application app) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        return found.get(0).activityInfo.name;
    }

    @Test
    public void changeAppIconSwapsTheLauncherEntry() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName main = new ComponentName(app, "mig.app.gallery.MainActivity");
        ComponentName alias = new ComponentName(app, "mig.app.gallery.MainAliasActivity");
        final List<String> views = new ArrayList<>();
        MainPresenterImpl presenter = new MainPresenterImpl(new MainView() {
            @Override public void setChangedView() { views.add("changed"); }
            @Override public void setDefaultView() { views.add("default"); }
        });
        presenter.setContext(app);
        assertEquals(main.getClassName(), launcher(app));

        presenter.changeAppIcon(alias, main, true);
        assertEquals(alias.getClassName(), launcher(app));

        presenter.changeAppIcon(main, alias, false);
        assertEquals(main.getClassName(), launcher(app));
        assertEquals("[changed, default]", views.toString());
    }
}
