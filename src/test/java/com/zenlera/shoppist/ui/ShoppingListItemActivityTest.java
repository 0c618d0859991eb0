/*
 * Exercises the shopping list items screen under Robolectric against the app's content provider,
 * and holds static helpers that SearchActivityTest also uses. Tests seed rows with list and item,
 * then open the screen with open, which waits for the first load. They read results two ways:
 * stored lists the provider's rows with their status, while rows and shown read what the
 * RecyclerView displays. Since loading and saving are not finished when an action returns, checks
 * that follow an action go through waitFor, which runs main-looper work between polls. The tests
 * cover adding, ticking, sorting, deleting, manual ordering by drag, copying, moving, sharing and
 * the plain-text form of items.
 */
package com.zenlera.shoppist.ui;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.database.ShoppingListItemsEntry;
import com.zenlera.shoppist.database.ShoppingListsEntry;
import com.zenlera.shoppist.models.Category;
import com.zenlera.shoppist.models.Currency;
import com.zenlera.shoppist.models.Priority;
import com.zenlera.shoppist.models.ShoppingList;
import com.zenlera.shoppist.models.ShoppingListItem;
import com.zenlera.shoppist.models.Unit;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.ui.activities.AddListItemActivity;
import com.zenlera.shoppist.ui.activities.ShoppingListItemActivity;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShoppingListItemActivityTest {

    /**
     * All seeding and reading go through this resolver, so they use the same provider tables the
     * screens load from.
     */
    private static final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 500 times, sleeping 10 ms and running pending main-looper work each round,
        // so a condition gets about 5 s of sleep to come true.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Checking once more after the loop fails the test when the condition never held.
        assertTrue(condition.getAsBoolean());
    }

    static ShoppingList list(String id, String name) {
        ShoppingList list = new ShoppingList();
        list.setId(id);
        list.setName(name);
        // The id is stored as given, so tests refer to lists by short ids such as "L".
        resolver.insert(ShoppingListsEntry.CONTENT_URI, ShoppingListsEntry.toValues(list));
        return list;
    }

    /**
     * Stores an item whose id is its name, with quantity 0 and a category that carries only an id;
     * the tests expect an id with no stored category, such as "gone", to show as "No category".
     */
    private static void item(String listId, String name, Priority priority, long timeCreated, String categoryId) {
        ShoppingListItem item = new ShoppingListItem();
        item.setId(name);
        item.setParentListId(listId);
        item.setName(name);
        item.setPriority(priority);
        item.setTimeCreated(timeCreated);
        item.setQuantity(0);
        item.setCategory(new Category());
        item.getCategory().setId(categoryId);
        resolver.insert(ShoppingListItemsEntry.CONTENT_URI, ShoppingListItemsEntry.toValues(item));
    }

    /** The stored items of a list that are not deleted, by name, each with its status. */
    static String stored(String listId) {
        return stored(listId, "shopping_list_item_name");
    }

    /**
     * Queries the list's items ordered by the given column and writes each as name plus status
     * ordinal, e.g. "Apples0 Bread0 Milk1" once Milk is ticked.
     */
    private static String stored(String listId, String order) {
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = resolver.query(ShoppingListItemsEntry.buildShoppingListItemUri(listId),
                null, null, null, order)) {
            while (cursor.moveToNext()) {
                ShoppingListItem item = new ShoppingListItem(cursor);
                rows.append(item.getName()).append(item.getStatus().ordinal()).append(' ');
            }
        }
        return rows.toString().trim();
    }

    /**
     * Opens the items screen for listId through the "data" bundle and returns the controller, so
     * tests can pause, resume or destroy it; items is how many item rows the first load must show.
     */
    static ActivityController<ShoppingListItemActivity> open(String listId, int items) throws InterruptedException {
        Bundle data = new Bundle();
        data.putString("parent_list_id", listId);
        ActivityController<ShoppingListItemActivity> controller = Robolectric.buildActivity(
                ShoppingListItemActivity.class, new Intent().putExtra("data", data)).setup();
        // The toolbar takes the list's name when the first load has finished.
        waitFor(() -> ((Toolbar) controller.get().findViewById(R.id.toolbar)).getTitle() != null
                && rows(controller.get()).size() == items);
        return controller;
    }

    /** The shown item rows by their text. */
    private static List<View> rows(ShoppingListItemActivity activity) {
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            // Only children holding an item_name view count, so category headers are skipped.
            if (recyclerView.getChildAt(i).findViewById(R.id.item_name) != null) rows.add(recyclerView.getChildAt(i));
        }
        return rows;
    }

    private static View row(ShoppingListItemActivity activity, String name) {
        for (View row : rows(activity)) {
            // Matches by prefix, because a row's text can carry more than the name, as in "Milk,
            // 2".
            if (((TextView) row.findViewById(R.id.item_name)).getText().toString().startsWith(name)) return row;
        }
        // Failing with the name shows which row was missing.
        throw new AssertionError(name);
    }

    private static String shown(ShoppingListItemActivity activity) {
        StringBuilder names = new StringBuilder();
        for (View row : rows(activity)) names.append(((TextView) row.findViewById(R.id.item_name)).getText()).append(' ');
        return names.toString().trim();
    }

    /** Drags a row by its handle by a number of rows (up when negative), as a finger does. */
    public static void drag(RecyclerView recyclerView, View handle, float rows) {
        int[] list = new int[2];
        int[] at = new int[2];
        recyclerView.getLocationInWindow(list);
        handle.getLocationInWindow(at);
        // Touch coordinates are relative to the RecyclerView, so the handle's window position is
        // offset by the list's, and the touch lands on the handle's centre.
        float x = at[0] - list[0] + handle.getWidth() / 2f;
        float y = at[1] - list[1] + handle.getHeight() / 2f;
        // One row counts as the height of the handle's parent: -1.2 rows on a 100 px parent gives
        // dy = -120, moved in steps of -6.
        float dy = rows * ((View) handle.getParent()).getHeight();
        long down = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves of dy/20 each, with 20 ms of looper time between them, let the touch
        // handling follow the finger step by step instead of one jump.
        for (int i = 1; i <= 20; i++) {
            recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE, x, y + dy * i / 20, 0));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        // A second of looper time lets the drop settle before the caller reads the rows.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void withoutItsListTheScreenLoadsEmptyWithNoTitle() throws Exception {
        ShoppingListItemActivity activity = Robolectric.buildActivity(ShoppingListItemActivity.class).setup().get();
        // The intent carries no "data" extra; the test waits until the latest dialog is closed
        // before checking the empty screen.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, rows(activity).size());
        assertEquals(null, ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void itemAddedInTheEditorAppearsAndAnEmptyNameIsRefused() throws Exception {
        list("L", "Groceries");
        ActivityController<ShoppingListItemActivity> controller = open("L", 0);
        ShoppingListItemActivity activity = controller.get();
        // The toolbar shows the list's name once the first load is done.
        assertEquals("Groceries", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());

        activity.findViewById(R.id.add_button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddListItemActivity.class.getName(), intent.getComponent().getClassName());
        AddListItemActivity editor = Robolectric.buildActivity(AddListItemActivity.class, intent).setup().get();
        EditText name = editor.findViewById(R.id.name);
        // A blank name puts an error on the field and keeps the editor open.
        name.setText("   ");
        editor.findViewById(R.id.done_button).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(name.getError());
        assertFalse(editor.isFinishing());

        // The spaces around the name are trimmed before saving, so the item is stored as Milk with
        // status 0.
        name.setText(" Milk ");
        ((EditText) editor.findViewById(R.id.quantity)).setText("2");
        editor.findViewById(R.id.done_button).performClick();
        waitFor(editor::isFinishing);
        assertEquals("Milk0", stored("L"));

        // Pausing and resuming makes the screen load again, and the new item then shows with its
        // quantity.
        controller.pause().resume();
        waitFor(() -> rows(activity).size() == 1);
        assertEquals("Milk, 2", shown(activity));
    }

    @Test
    public void tickStrikeOutAllSortAndDelete() throws Exception {
        list("L", "Groceries");
        // The category id is a name-based UUID of "Dairy", so it is the same on every run.
        item("L", "Milk", Priority.LOW, 1, UUID.nameUUIDFromBytes("Dairy".getBytes(StandardCharsets.UTF_8)).toString());
        item("L", "Apples", Priority.NO_PRIORITY, 3, "gone");
        item("L", "Bread", Priority.HIGH, 2, "gone");
        ShoppingListItemActivity activity = open("L", 3).get();

        // Clicking a row ticks it, which turns Milk's stored status to 1.
        row(activity, "Milk").performClick();
        waitFor(() -> stored("L").equals("Apples0 Bread0 Milk1"));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_strike_out_all, 0);
        // Strike out all sets every status to 1, and return all sets each back to 0.
        waitFor(() -> stored("L").equals("Apples1 Bread1 Milk1"));
        toolbar.getMenu().performIdentifierAction(R.id.action_return_all_to_list, 0);
        waitFor(() -> stored("L").equals("Apples0 Bread0 Milk0"));

        int[] sorts = {R.id.sort_by_name, R.id.sort_by_priority, R.id.sort_by_time_created, R.id.sort_by_category};
        // grouped by category, a group where its first item is; a missing category stands as "No category"
        String[] orders = {"Apples Bread Milk", "Bread Apples Milk", "Milk Bread Apples", "Milk Apples Bread"};
        // Seeds: Milk is LOW, created at 1, in Dairy; Bread is HIGH, at 2; Apples has no priority,
        // at 3. So time order is Milk Bread Apples, and by priority Bread comes first, then
        // Apples, then Milk.
        for (int i = 0; i < sorts.length; i++) {
            toolbar.getMenu().performIdentifierAction(sorts[i], 0);
            ShadowLooper.idleMainLooper();
            assertEquals(orders[i], shown(activity));
        }
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        // The third child is the header of the group that holds Apples and Bread, whose category
        // is missing.
        assertEquals("No category", ((TextView) recyclerView.getChildAt(2).findViewById(R.id.group_name)).getText().toString());

        // A long click starts selection with Bread, and the delete action asks for confirmation;
        // only the positive button removes the item.
        row(activity, "Bread").performLongClick();
        activity.onActionItemClicked(null, new RoboMenuItem(R.id.menu_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> stored("L").equals("Apples0 Milk0") && rows(activity).size() == 2);
    }

    @Test
    public void oneBackClosesTheItemsAndTheListsStayInManualOrder() throws Exception {
        // Manual sorting is turned on before opening, to check that leaving the screen keeps it
        // on.
        AppSettings.setManualSortEnabled(true);
        list("L", "Groceries");
        ShoppingListItemActivity activity = open("L", 0).get();
        activity.onBackPressed();
        // A single back press finishes the screen.
        assertTrue(activity.isFinishing());
        assertTrue(AppSettings.isManualSortEnabled());
    }

    @Test
    public void manualOrderKeepsTheShownOrderAndRowsAreDraggedWithinTheirCategory() throws Exception {
        list("L", "Groceries");
        String dairy = UUID.nameUUIDFromBytes("Dairy".getBytes(StandardCharsets.UTF_8)).toString();
        item("L", "Milk", Priority.LOW, 1, dairy);
        item("L", "Cheese", Priority.LOW, 2, dairy);
        item("L", "Apples", Priority.LOW, 3, "gone");
        ActivityController<ShoppingListItemActivity> controller = open("L", 3);
        ShoppingListItemActivity activity = controller.get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.sort_by_time_created, 0);
        ShadowLooper.idleMainLooper();
        // Under time sorting the drag handle is hidden; it is meant for manual mode.
        assertEquals(View.GONE, row(activity, "Cheese").findViewById(R.id.drag_handle).getVisibility());
        toolbar.getMenu().performIdentifierAction(R.id.action_sort_manual_mode, 0);
        ShadowLooper.idleMainLooper();
        // Manual mode starts from the order shown just before.
        assertEquals("Milk Cheese Apples", shown(activity));

        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        // Cheese moves above Milk within Dairy; Apples, dragged up over two rows, stays last, as
        // it cannot leave its category.
        drag(recyclerView, row(activity, "Cheese").findViewById(R.id.drag_handle), -1.2f);
        drag(recyclerView, row(activity, "Apples").findViewById(R.id.drag_handle), -2.2f);
        assertEquals("Cheese Milk Apples", shown(activity));
        activity.onBackPressed();
        // Right after dragging, back does not finish the screen.
        assertFalse(activity.isFinishing());
        // Destroying the screen saves the manual positions; they are read back ordered by the
        // manual position column, and a freshly opened screen shows the same order.
        controller.pause().stop().destroy();
        waitFor(() -> stored("L", "shopping_list_item_manual_sort_position").equals("Cheese0 Milk0 Apples0"));
        assertEquals("Cheese Milk Apples", shown(open("L", 3).get()));
    }

    @Test
    public void selectedItemsAreCopiedMovedAndShared() throws Exception {
        list("L", "Groceries");
        list("M", "Party");
        item("L", "Milk", Priority.LOW, 1, "gone");
        item("L", "Bread", Priority.LOW, 2, "gone");
        ShoppingListItemActivity activity = open("L", 2).get();

        int[] actions = {R.id.action_copy, R.id.action_move};
        String[] names = {"Milk", "Bread"};
        for (int i = 0; i < 2; i++) {
            row(activity, names[i]).performLongClick();
            // Copy for Milk, then move for Bread, each into the first list offered in the dialog,
            // which the later check shows to be M.
            activity.onActionItemClicked(null, new RoboMenuItem(actions[i]));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((ListView) dialog.findViewById(R.id.list_view)).setItemChecked(0, true);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        // Copying leaves Milk in L, moving takes Bread out of L, and M ends with both.
        waitFor(() -> stored("L").equals("Milk0") && stored("M").equals("Bread0 Milk0"));

        // The screen reloads to its one remaining row before sharing.
        waitFor(() -> rows(activity).size() == 1);
        row(activity, "Milk").performLongClick();
        activity.onActionItemClicked(null, new RoboMenuItem(R.id.action_email_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started activity is a chooser, and the send intent inside it carries the text: the
        // list name, a blank line, then one line per item.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Groceries\n\nMilk\n", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void itemsAreFormattedAsTextWithoutZerosAndBlanks() {
        ShoppingListItem item = new ShoppingListItem();
        item.setName("Milk");
        item.setQuantity(1.5);
        Unit unit = new Unit();
        unit.setId("l");
        unit.setName("Litre");
        unit.setShortName("l");
        item.setUnit(unit);
        item.setPrice(2);
        Currency currency = new Currency();
        currency.setId("eur");
        currency.setName("Euro");
        currency.setSymbol("€");
        item.setCurrency(currency);
        item.setShortDescription("low fat");
        ShoppingListItem bread = new ShoppingListItem();
        bread.setName("Bread");
        bread.setQuantity(0);
        bread.setUnit(unit);
        // Milk shows its quantity with the unit's short name, its price with the currency symbol
        // and its description in brackets; 1.5 keeps its fraction while price 2 shows no decimals.
        // Bread's zero quantity and missing price leave only its name, and every item ends with a
        // newline.
        assertEquals("Milk, 1.5 l, 2 € (low fat)\nBread\n",
                ErrorMessageFormatter.formatItems(Arrays.asList(item, bread)));
    }
}
