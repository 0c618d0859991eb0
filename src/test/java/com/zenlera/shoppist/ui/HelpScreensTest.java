/*
 * Checks that each of the four rows of the main help list starts its matching help activity, that
 * the activity's toolbar shows the expected title, and that clicking the toolbar's navigation
 * button finishes it.
 */
package com.zenlera.shoppist.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.ListView;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.ui.activities.AccountHelpActivity;
import com.zenlera.shoppist.ui.activities.CategoriesHelpActivity;
import com.zenlera.shoppist.ui.activities.MainHelpActivity;
import com.zenlera.shoppist.ui.activities.ShoppingListItemsHelpActivity;
import com.zenlera.shoppist.ui.activities.ShoppingListsHelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {

    @Test
    public void eachRowOpensItsHelpScreenWhoseBackArrowClosesIt() {
        MainHelpActivity main = Robolectric.setupActivity(MainHelpActivity.class);
        ListView list = main.findViewById(R.id.list_view);
        Class<?>[] screens = {ShoppingListsHelpActivity.class, ShoppingListItemsHelpActivity.class,
                CategoriesHelpActivity.class, AccountHelpActivity.class};
        String[] titles = {"Help: Shopping lists", "Help: List items", "Help: Categories", "Help: Account"};
        assertEquals(4, list.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            // The click only records the intent, which is read back and then used to build the
            // help activity.
            list.performItemClick(list.getChildAt(i), i, i);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            Activity help = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            Toolbar toolbar = help.findViewById(R.id.toolbar);
            assertEquals(titles[i], toolbar.getTitle());
            // The navigation arrow is taken to be an ImageButton child of the toolbar; every such
            // child is clicked.
            for (int c = 0; c < toolbar.getChildCount(); c++) {
                if (toolbar.getChildAt(c) instanceof ImageButton) {
                    toolbar.getChildAt(c).performClick();
                }
            }
            assertTrue(help.isFinishing());
        }
    }
}
