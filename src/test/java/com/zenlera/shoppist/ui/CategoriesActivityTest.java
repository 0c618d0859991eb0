/*
 * Walks the category screens end to end. It edits the seeded Dairy category through the editor the
 * list opens and adds Pets with a picked color from a fresh editor. It then deletes Pets from the
 * list through the action-mode menu, checking results both on screen and in the provider's rows.
 */
package com.zenlera.shoppist.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.ui.activities.AddCategoryActivity;
import com.zenlera.shoppist.ui.activities.CategoriesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.zenlera.shoppist.ui.CatalogueScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {

    @Test
    public void categoryIsEditedAddedAndDeleted() throws Exception {
        ActivityController<CategoriesActivity> controller = Robolectric.buildActivity(CategoriesActivity.class).setup();
        CategoriesActivity list = controller.get();
        // Clicking a row only records the intent to start the editor. The editor is then built
        // from that intent, so it opens on Dairy.
        awaitRow(list, "Dairy").performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        AddCategoryActivity editor = Robolectric.buildActivity(AddCategoryActivity.class, edit).setup().get();
        EditText name = (EditText) editor.findViewById(R.id.name);
        assertEquals("Dairy", name.getText().toString());
        name.setText("Milk products");
        editor.findViewById(R.id.done_button).performClick();
        await(editor::isFinishing);

        AddCategoryActivity adder = Robolectric.setupActivity(AddCategoryActivity.class);
        EditText newName = (EditText) adder.findViewById(R.id.name);
        adder.findViewById(R.id.done_button).performClick();
        // Done with an empty name sets an error on the field instead of saving.
        assertNotNull(newName.getError());
        adder.findViewById(R.id.color_button).performClick();
        Dialog colors = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) colors.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0))
                .getChildAt(2).performClick();
        newName.setText("Pets");
        // Enter on the name field saves while the editor stays open, and the field is cleared for
        // another entry, as the next checks show.
        newName.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        newName.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        await(() -> newName.getText().length() == 0);
        assertFalse(adder.isFinishing());
        // Categories added here are stored as created by the user.
        assertEquals("1", column("categories", "category_created_by_user", "category_name=?", "Pets"));
        assertEquals(String.valueOf(0xFF009688), column("categories", "category_color", "category_name=?", "Pets"));

        // Cycling the list through stop and restart must make it show the renamed Dairy and the
        // new Pets row from the editors.
        controller.pause().stop().restart().start().resume();
        awaitRow(list, "Milk products");
        Menu menu = menu(list, R.menu.action_mode_delete);
        // The long click selects Pets, and the delete item from the inflated menu is then fed
        // straight to the list's action handler.
        awaitRow(list, "Pets").performLongClick();
        list.onActionMenuItemClick(null, menu.findItem(R.id.menu_delete));
        confirm();
        await(() -> row(list, "Pets") == null);
        // Deleting marks the row rather than removing it, so it can still be read here.
        assertEquals("1", column("categories", "category_is_deleted", "category_name=?", "Pets"));
    }
}
