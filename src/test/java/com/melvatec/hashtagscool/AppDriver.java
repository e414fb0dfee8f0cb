/*
 * Base class for the Robolectric tests. It builds MainActivity through a controller and offers
 * user-level actions and readers. Every action that can queue work ends with idle, which runs the
 * main looper so fragment transactions and dialogs take effect before the next assertion. Tab
 * state is reached through MainActivity's static mTabHost. Readers look views up by id in the
 * activity, so they see whichever fragment is in realtabcontent at that moment.
 */
package com.melvatec.hashtagscool;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives MainActivity the way a user does: tabs, taps, typing, back; and reads what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    void start(Intent intent) {
        // setup runs the activity through create, start and resume and makes it visible, so
        // onCreate has already shown the first tab and acted on the intent's extras.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    void start() {
        start(null);
    }

    static void idle() {
        // Runs every task queued on the main looper; committed fragment transactions are applied
        // only then.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void showTab(String tag) {
        MainActivity.mTabHost.setCurrentTabByTag(tag);
        idle();
    }

    void back() {
        activity.onBackPressed();
        idle();
    }

    /** Installs packageName with no launcher entry, as a disabled or background-only app is. */
    void installWithoutLauncher(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        // Only a package entry is added; no activity or intent filter is registered for it.
        shadowOf(activity.getPackageManager()).installPackage(app);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * There is no idle here, because nothing queued needs to run before the text is read back.
     */
    void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A null lookup means no view with that id is in the hierarchy, which tells which screen is
     * showing.
     */
    boolean shows(int id) {
        return activity.findViewById(id) != null;
    }

    /** The texts of a list's rows, as laid out on the screen. */
    List<String> rows(int listId) {
        ListView list = (ListView) activity.findViewById(listId);
        List<String> rows = new ArrayList<String>();
        // Only attached child views are read, so rows that are off screen are left out, and each
        // row view must be a TextView.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    void tapRow(int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        // Goes through the list's item click listener with the row view and the id the adapter
        // reports, as a tap does.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        idle();
    }

    void longPressRow(int listId, int position) {
        ((ListView) activity.findViewById(listId)).getChildAt(position).performLongClick();
        idle();
    }

    String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // This throws if nothing has been copied, because getPrimaryClip then returns null.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Each row of the query as its columns joined by "|". */
    List<String> query(String sql) {
        // Opens the app's "hashtag" database file directly and read-only, so assertions see what
        // was actually stored.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("hashtag").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery(sql, null);
        List<String> rows = new ArrayList<String>();
        while (cursor.moveToNext()) {
            String row = cursor.getString(0);
            for (int i = 1; i < cursor.getColumnCount(); i++) {
                // A NULL in a later column comes out as the text null after the "|".
                row += "|" + cursor.getString(i);
            }
            rows.add(row);
        }
        cursor.close();
        db.close();
        return rows;
    }
}
