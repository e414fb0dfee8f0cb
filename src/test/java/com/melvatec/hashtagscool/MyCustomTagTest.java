/*
 * Tests the custom tags tab against the app's database: adding, validating, editing, deleting and
 * opening saved lists, and receiving hashtags copied from a subcategory. save fills the add form
 * from the list screen. saved reads the stored rows in insertion order, so checks on the database
 * do not depend on what the list shows.
 */
package com.melvatec.hashtagscool;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyCustomTagTest extends AppDriver {

    void save(String title, String tags) {
        // save expects the list screen to be on top so addBtn exists; after a save, the tests
        // expect to be back on the list.
        click(R.id.addBtn);
        type(R.id.title, title);
        type(R.id.customTags, tags);
        click(R.id.saveBtn);
    }

    /** Saves the lists "One" and "Two", long-presses "One" and picks Edit (0) or Delete (1). */
    void chooseOnTheFirstOfTwoLists(int item) {
        start();
        showTab(MainActivity.TAB_MY_CUSTOM_TAG);
        save("One", "#one");
        save("Two", "#two");
        longPressRow(R.id.myCustomTagList, 0);
        // The long press opens an AlertDialog, and clicking item 0 or 1 runs its Edit or Delete
        // branch.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    List<String> saved() {
        // Ordered by _id, so rows come back in the order they were saved.
        return query("SELECT tag_title, mycustom_tags FROM myCustomTag ORDER BY _id");
    }

    @Test
    public void addedListsAreShownAndStoredWithTheInstallsUuid() {
        start();
        showTab(MainActivity.TAB_MY_CUSTOM_TAG);
        save("Beach day", "#sea #sun");
        save("Coffee", "#latte");

        assertEquals(Arrays.asList("Beach day", "Coffee"), rows(R.id.myCustomTagList));
        assertEquals(Arrays.asList("Beach day|#sea #sun", "Coffee|#latte"), saved());
        List<String> uuids = query("SELECT DISTINCT UUID FROM myCustomTag");
        // Both rows carry one shared install id, and it must parse as a UUID, because fromString
        // throws otherwise.
        assertEquals(1, uuids.size());
        UUID.fromString(uuids.get(0));
    }

    @Test
    public void markupIsStrippedAndWhatStripsToNothingIsRefused() {
        start();
        showTab(MainActivity.TAB_MY_CUSTOM_TAG);
        // An empty title is refused before anything is stored.
        save("", "#sea");
        assertEquals("Title or tags field is required", toast());
        // A title made only of a script block strips to empty, so it is refused as well.
        type(R.id.title, "<script>alert('x')</script>");
        click(R.id.saveBtn);
        assertEquals("Title or tags field is required", toast());
        assertEquals(Collections.emptyList(), saved());

        type(R.id.title, "<b>Trip</b> <script type=\"text/javascript\">steal()</script>2026");
        type(R.id.customTags, "#sea <i>#sun</i>");
        click(R.id.saveBtn);
        // The bold tags and the whole script block vanish while the text and spaces around them
        // stay, giving the stored title shown here.
        assertEquals(Arrays.asList("Trip 2026|#sea #sun"), saved());
    }

    @Test
    public void moreThanThirtyHashtagsWarns() {
        start();
        showTab(MainActivity.TAB_MY_CUSTOM_TAG);
        click(R.id.addBtn);
        // A char array of n NULs with each one replaced by "#a " builds n hashtags; 30 only
        // updates the count.
        type(R.id.customTags, new String(new char[30]).replace("\0", "#a "));
        assertEquals("30", text(R.id.tagCount));
        type(R.id.customTags, new String(new char[31]).replace("\0", "#a "));
        assertEquals("31", text(R.id.tagCount));
        // Going past 30 shows the warning, but the count is still updated.
        assertEquals("You should not add hashtag more then 30 ", toast());
    }

    @Test
    public void hashtagsCopiedToMyTagsAreSavedAsANewList() {
        start();
        tapRow(R.id.listView, 0);
        tapRow(R.id.subClist, 0);
        click(R.id.btn_copyMyCcustmTag);
        // The copy button starts MainActivity with the CopyAddMyCustomTag extras; handing that
        // intent to the running activity goes through onNewIntent.
        controller.newIntent(shadowOf(activity).getNextStartedActivity());
        idle();

        assertEquals("#beach #sea #sunset #summer", text(R.id.customTags));
        assertEquals("4", text(R.id.tagCount));
        type(R.id.title, "Beach");
        click(R.id.saveBtn);
        // After the save, the list screen is back and shows the new list.
        assertEquals(Arrays.asList("Beach"), rows(R.id.myCustomTagList));
        assertEquals(Arrays.asList("Beach|#beach #sea #sunset #summer"), saved());
    }

    @Test
    public void aSavedListOpensAndCopiesItsTags() {
        start();
        showTab(MainActivity.TAB_MY_CUSTOM_TAG);
        save("One", "#one");
        save("Two", "#two #2");
        tapRow(R.id.myCustomTagList, 1);
        assertEquals("Two", text(R.id.SubCategoryName));
        assertEquals("#two #2", text(R.id.hashtagWords));

        click(R.id.btn_copy);
        assertEquals("#two #2", clipboard());

        // Facebook without a launcher entry counts as not installed.
        installWithoutLauncher("com.facebook.katana");
        click(R.id.btn_face);
        assertEquals("Application Not Installed", toast());
    }

    @Test
    public void editChangesOnlyThatList() {
        chooseOnTheFirstOfTwoLists(0);
        assertEquals("One", text(R.id.title));
        assertEquals("#one", text(R.id.customTags));

        type(R.id.title, "Uno");
        type(R.id.customTags, "#uno #1");
        click(R.id.saveBtn);
        // The edited list keeps its place; only its title and tags change.
        assertEquals(Arrays.asList("Uno", "Two"), rows(R.id.myCustomTagList));
        assertEquals(Arrays.asList("Uno|#uno #1", "Two|#two"), saved());
    }

    @Test
    public void deleteRemovesTheList() {
        chooseOnTheFirstOfTwoLists(1);
        // Only the long-pressed list is removed, from the screen and from the database.
        assertEquals(Arrays.asList("Two"), rows(R.id.myCustomTagList));
        assertEquals(Arrays.asList("Two|#two"), saved());
    }
}
