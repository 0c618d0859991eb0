/*
 * Checks that the app's R constants and the data module's R constants hold equal ids for a sample
 * of arrays, colours and plurals. It then checks that those ids resolve to real resources in the
 * Robolectric application.
 */
package com.zenlera.shoppist;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void generatedIdsEqualTheFixedOnesAndLoad() {
        assertEquals(com.zenlera.shoppist.data.R.array.categories, R.array.categories);
        assertEquals(com.zenlera.shoppist.data.R.array.priority, R.array.priority);
        assertEquals(com.zenlera.shoppist.data.R.color.red_color, R.color.red_color);
        assertEquals(com.zenlera.shoppist.data.R.color.yellow_box_color, R.color.yellow_box_color);
        assertEquals(com.zenlera.shoppist.data.R.plurals.added_units, R.plurals.added_units);
        assertEquals(com.zenlera.shoppist.data.R.plurals.update_units, R.plurals.update_units);

        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // The priority array must load with four entries and the colour with exactly the given
        // ARGB value. The plural for a count of 2 must put that count into its text.
        assertEquals(4, resources.getStringArray(com.zenlera.shoppist.data.R.array.priority).length);
        assertEquals(0xFFF44336, resources.getColor(com.zenlera.shoppist.data.R.color.red_color, null));
        assertEquals("2 units added",
                resources.getQuantityString(com.zenlera.shoppist.data.R.plurals.added_units, 2, 2));
    }
}
