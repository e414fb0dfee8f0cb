/*
 * Tests the category and search tabs from end to end against the bundled database. They cover
 * browsing to a subcategory's hashtags and copying them, starting a social app only when a
 * launchable one exists, and searching by category or by hashtag, including searches that find
 * nothing. Each test starts a new activity through AppDriver and checks the screens, the
 * clipboard, the toasts or the next started activity.
 */
package com.melvatec.hashtagscool;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BrowseAndSearchTest extends AppDriver {

    @Test
    public void browsesToASubcategorysHashtagsAndCopiesThem() {
        start();
        // Row 0 of the category list is Travel.
        tapRow(R.id.listView, 0);
        assertEquals(Arrays.asList("Beach", "Mountains", "City Trip"), rows(R.id.subClist));

        // Position 1 is Mountains, so the Hashtags screen shows that name and its hashtag string.
        tapRow(R.id.subClist, 1);
        assertEquals("Mountains", text(R.id.SubCategoryName));
        assertEquals("#mountains #hiking #nature", text(R.id.hashtagWords));

        click(R.id.btn_copy);
        assertEquals("#mountains #hiking #nature", clipboard());
    }

    @Test
    public void socialButtonsOpenOnlyAnInstalledApp() {
        start();
        tapRow(R.id.listView, 0);
        tapRow(R.id.subClist, 0);
        click(R.id.btn_instagram);
        assertEquals("Application Not Installed", toast());
        // A package that is installed but has no launcher activity still counts as not installed
        // for this button.
        installWithoutLauncher("com.instagram.android");
        click(R.id.btn_instagram);
        assertEquals("Application Not Installed", toast());

        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.android.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // Only once a MAIN and LAUNCHER activity is registered does the button start an activity,
        // aimed at that component.
        packages.addActivityIfNotPresent(instagram);
        packages.addIntentFilterForActivity(instagram, launcher);
        click(R.id.btn_instagram);
        assertEquals(instagram, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void categorySearchListsEveryMatchAndOpensTheOneTapped() {
        start();
        showTab(MainActivity.TAB_SEARCH);
        type(R.id.searchWord, "Sun");
        click(R.id.btn_categorySearch);
        // Every subcategory whose name contains the word is listed, in the subcategory list
        // layout.
        assertEquals(Arrays.asList("Sunday Brunch", "Sunset"), rows(R.id.subClist));

        tapRow(R.id.subClist, 1);
        assertEquals("Sunset", text(R.id.SubCategoryName));
    }

    @Test
    public void searchesWithNoMatchGoBackToTheSearchScreen() {
        start();
        showTab(MainActivity.TAB_SEARCH);
        type(R.id.searchWord, "zzz");
        click(R.id.btn_categorySearch);
        assertEquals("A suitable category has not ben found for the searched word. ", toast());
        assertTrue(shows(R.id.searchWord));
        // After a search with no match, the search screen is on top again and no result list is
        // shown.
        assertFalse(shows(R.id.subClist));

        type(R.id.searchWord, "zzz");
        click(R.id.btn_hashtagSearch);
        assertEquals("A suitable hastag has not ben found for the searched word.", toast());
        assertTrue(shows(R.id.searchWord));
    }

    @Test
    public void hashtagSearchListsEachMatchOnceAndCopiesTheTickedOnes() {
        start();
        showTab(MainActivity.TAB_SEARCH);
        type(R.id.searchWord, "sun");
        click(R.id.btn_hashtagSearch);
        // Each matching hashtag appears once; "sun" matches all three.
        assertEquals(Arrays.asList("#sunset", "#sunday", "#sun"), rows(R.id.lvMain));

        // Copying with nothing ticked is refused with a toast.
        click(R.id.btn_copy);
        assertEquals("Please Select hashtag for copy!", toast());

        ListView list = (ListView) activity.findViewById(R.id.lvMain);
        // performClick toggles the checkbox, and ListAdapter's listener sets that product's box.
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        click(R.id.btn_copy);
        // Ticked hashtags are joined in list order with no separator, so rows 0 and 2 give
        // "#sunset#sun".
        assertEquals("#sunset#sun", clipboard());

        // Instagram is not installed in this test, so the button only shows the toast.
        click(R.id.btn_instagram);
        assertEquals("Application Not Installed", toast());
    }
}
