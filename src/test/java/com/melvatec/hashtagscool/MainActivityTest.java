/*
 * Tests MainActivity's tabs and per-tab back stacks: the first screen, back inside a tab and at
 * its root, tabs that keep separate screens, and the intent that opens the filled add form.
 */
package com.melvatec.hashtagscool;

import android.content.Intent;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppDriver {

    @Test
    public void opensOnTheCategoryListFromTheBundledDatabase() {
        start();
        assertEquals(MainActivity.TAB_CATEGORY, MainActivity.mTabHost.getCurrentTabTag());
        assertEquals(Arrays.asList("Travel", "Food", "Nature"), rows(R.id.listView));
    }

    @Test
    public void backReturnsWithinTheTabAndFinishesAtItsRoot() {
        start();
        // Row 1 is Food.
        tapRow(R.id.listView, 1);
        assertEquals(Arrays.asList("Breakfast", "Coffee", "Sunday Brunch"), rows(R.id.subClist));

        back();
        assertEquals(Arrays.asList("Travel", "Food", "Nature"), rows(R.id.listView));
        assertFalse(activity.isFinishing());

        // At the tab's root the stack holds one fragment, so back falls through to the default and
        // finishes the activity.
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachTabKeepsItsOwnScreen() {
        start();
        tapRow(R.id.listView, 0);
        showTab(MainActivity.TAB_SEARCH);
        type(R.id.searchWord, "Sun");
        click(R.id.btn_categorySearch);

        showTab(MainActivity.TAB_CATEGORY);
        // Coming back to a tab shows the top of that tab's own stack, not a new root.
        assertEquals(Arrays.asList("Beach", "Mountains", "City Trip"), rows(R.id.subClist));
        showTab(MainActivity.TAB_SEARCH);
        assertEquals(Arrays.asList("Sunday Brunch", "Sunset"), rows(R.id.subClist));

        // Back pops only the search tab's stack; the category tab keeps its subcategory list until
        // back is pressed there.
        back();
        assertTrue(shows(R.id.searchWord));
        showTab(MainActivity.TAB_CATEGORY);
        back();
        assertEquals(Arrays.asList("Travel", "Food", "Nature"), rows(R.id.listView));
    }

    @Test
    public void startedToCopyHashtagsOpensTheFilledFormOnTheCustomTagsTab() {
        start(new Intent().putExtra("hashtagWords", "#sea #sun").putExtra("CopyAddMyCustomTag", true));
        assertEquals(MainActivity.TAB_MY_CUSTOM_TAG, MainActivity.mTabHost.getCurrentTabTag());
        assertEquals("#sea #sun", text(R.id.customTags));
        // The count is the number of hashtags passed in hashtagWords: two.
        assertEquals("2", text(R.id.tagCount));

        // The form was pushed over the tab's root, so back shows the list of saved tag lists.
        back();
        assertTrue(shows(R.id.myCustomTagList));
    }
}
