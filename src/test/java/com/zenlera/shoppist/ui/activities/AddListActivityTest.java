/*
 * Tests the screen that creates or edits a shopping list and holds shared helpers used by the
 * other list tests. The helpers seed lists into the content provider, read them back by id and
 * poll until a condition holds while running queued main-thread work. One test checks that an
 * empty name is refused and that the name is tidied and the chosen priority and colour are saved.
 * The other opens the screen on an existing list, saves it with the Enter key and checks that the
 * stored row keeps its id, creation time and sort position.
 */
package com.zenlera.shoppist.ui.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Spinner;

import com.zenlera.shoppist.App;
import com.zenlera.shoppist.R;
import com.zenlera.shoppist.database.ShoppingListsEntry;
import com.zenlera.shoppist.models.Priority;
import com.zenlera.shoppist.models.ShoppingList;
import com.zenlera.shoppist.ui.views.ColorPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddListActivityTest {

    /**
     * Polls up to 500 times, sleeping 10 ms and then running pending main-looper tasks, which
     * gives about five seconds for background saves and loads to land. The closing assert fails
     * the test if the condition never became true.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns null when no row has that id, so callers can tell a missing list from a stored one.
     */
    static ShoppingList stored(String id) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                ShoppingListsEntry.CONTENT_URI, null, "shopping_list_id=?", new String[]{id}, null)) {
            return cursor.moveToFirst() ? new ShoppingList(cursor) : null;
        }
    }

    /**
     * Writes the list straight through the content resolver, bypassing any screen, and returns the
     * same in-memory object, which tests pass on as intent data.
     */
    static ShoppingList insert(String id, String name, Priority priority, long timeCreated, int position) {
        ShoppingList list = new ShoppingList();
        list.setId(id);
        list.setName(name);
        list.setPriority(priority);
        list.setTimeCreated(timeCreated);
        list.setManualSortPosition(position);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ShoppingListsEntry.CONTENT_URI,
                ShoppingListsEntry.toValues(list));
        return list;
    }

    @Test
    public void addRefusesAnEmptyNameThenSavesNamePriorityAndColour() throws Exception {
        AddListActivity activity = Robolectric.setupActivity(AddListActivity.class);
        // Pressing done with an empty name must show the required-name error and keep the screen
        // open.
        activity.findViewById(R.id.done_button).performClick();
        assertEquals(activity.getString(R.string.list_name_is_required), activity.nameEditText.getError().toString());
        assertFalse(activity.isFinishing());

        // The padded name with repeated inner spaces is expected to be saved as "Weekend trip",
        // with ends trimmed and inner runs collapsed to one space.
        activity.nameEditText.setText("  Weekend   trip ");
        ((Spinner) activity.findViewById(R.id.priority)).setSelection(3);
        activity.findViewById(R.id.color_button).performClick();
        ColorPickerDialog dialog = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        int teal = activity.getResources().getColor(R.color.teal_500);
        // Colour swatches are looked up by a tag equal to their colour value, and picking one must
        // dismiss the picker.
        dialog.getWindow().getDecorView().findViewWithTag(teal).performClick();
        assertFalse(dialog.isShowing());
        activity.findViewById(R.id.done_button).performClick();
        await(activity::isFinishing);

        ShoppingList list = App.getInstance().getShoppingListsManager().getShoppingLists().get(0);
        assertEquals("Weekend trip", list.getName());
        assertEquals(Priority.HIGH, list.getPriority());
        assertEquals(teal, list.getColor());
        // A freshly saved list is expected to be marked dirty.
        assertTrue(list.isDirty());
    }

    @Test
    public void editKeepsTheListsIdentityAndEnterResetsForTheNextList() throws Exception {
        ShoppingList list = insert("L1", "Old", Priority.LOW, 5, 2);
        Bundle data = new Bundle();
        data.putParcelable(ShoppingList.class.getName(), list);
        // The list travels as a parcelable inside a bundle stored under the "data" extra, keyed by
        // the ShoppingList class name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddListActivity.class).putExtra("data", data);
        AddListActivity activity = Robolectric.buildActivity(AddListActivity.class, intent).setup().get();
        activity.nameEditText.setText("New");
        // Enter is sent as a full down and up pair. Saving this way clears the edited list and the
        // name field and keeps the screen open for another list.
        activity.nameEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        activity.nameEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        await(() -> activity.editedItem == null);
        assertEquals("", activity.nameEditText.getText().toString());
        assertFalse(activity.isFinishing());

        ShoppingList saved = stored("L1");
        // Name, creation time and manual position are joined into one string so a single assert
        // checks that only the name changed: 5 and 2 survive from the seeded row.
        assertEquals("New 5 2", saved.getName() + " " + saved.getTimeCreated() + " " + saved.getManualSortPosition());
        assertEquals(1, App.getInstance().getShoppingListsManager().getShoppingLists().size());
    }
}
