package com.melvatec.hashtagscool;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does, with Robolectric as its host, and prints its first screen:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Category keeps a database connection open; leave its leak report out of the screen.
        dalvik.system.CloseGuard.setEnabled(false);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The package filter limits the query to this app; get(0) takes the first launcher
        // activity and throws if the manifest declares none.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> activityClass = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // Passing the launcher intent makes getIntent() match a real launch; setup() runs the
        // activity through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
        // Runs work posted to the main looper during startup, so the list holds its rows before
        // printing.
        shadowOf(activity.getMainLooper()).idle();

        System.out.println("== " + activity.getTitle() + " ==");
        // Robolectric keeps the tabs' labels in its TabHost stand-in rather than drawing them.
        ShadowTabHost tabHost = shadowOf(MainActivity.mTabHost);
        String tabs = "";
        for (String tag : new String[]{MainActivity.TAB_CATEGORY, MainActivity.TAB_SEARCH, MainActivity.TAB_MY_CUSTOM_TAG}) {
            tabs += (tag.equals(MainActivity.mTabHost.getCurrentTabTag()) ? "[*" : "[ ")
                    + shadowOf(tabHost.getSpecByTag(tag)).getIndicatorLabel() + "] ";
        }
        System.out.println(tabs);
        ListAdapter rows = ((ListView) activity.findViewById(R.id.listView)).getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // Each row prints through its item's toString().
            System.out.println("  " + rows.getItem(i));
        }
    }
}
