/*
 * Checks that the icon assets and the colour properties for each type agree. Every icon name
 * listed for food, drink and other categories, plus each type's default icon, must give a colour
 * and a 24dp drawable, and colours are found only in the properties of the icon's own type.
 * Robolectric lets AssetUtil, PropertiesUtil and DrawableUtil read the app's assets and resources
 * through the application context.
 */
package com.welvetia.fooddiary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;

import com.welvetia.fooddiary.data.enums.CategoryType;

import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PropertiesUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Every icon offered for a type, and its default icon, has a colour and a drawable. */
    @Test
    public void everyIconHasColourAndDrawable() throws Exception {
        // prefixes and types are parallel arrays: index i pairs an asset prefix with its
        // CategoryType, for example drink with DRINK.
        String[] prefixes = {"food", "drink", "other"};
        CategoryType[] types = {CategoryType.FOOD, CategoryType.DRINK, CategoryType.OTHERS};
        for (int i = 0; i < types.length; i++) {
            java.util.List<String> icons = AssetUtil.getIconNamesFromAsset(context, prefixes[i] + "-icon-names.txt");
            // Appends the first line of the default-icon asset so that icon is checked too. This
            // add needs the returned list to be modifiable.
            icons.add(AssetUtil.getIconNamesFromAsset(context, prefixes[i] + "-default-icon-name.txt").get(0));
            // More than one means at least one listed icon besides the default.
            assertTrue(icons.size() > 1);
            for (String icon : icons) {
                // The result is not asserted. The call only has to finish without throwing for
                // each icon.
                PropertiesUtil.getColor(icon, types[i], context);
                // A drawable name is the icon name plus _24dp. The icon name is also the assert
                // message, so a failure names the icon.
                assertNotNull(icon, DrawableUtil.getDrawableByName(icon + "_24dp", context));
            }
        }
    }

    /** Colours are looked up per type: an icon of another type has none. */
    @Test
    public void colourPerType() {
        Properties food = PropertiesUtil.loadColorConfigPropertiesByCategory(CategoryType.FOOD, context);
        String colour = food.getProperty("food_icon_restaurant_fork_knife");
        // getColor must return the same int as Color.parseColor on the property's text.
        assertEquals(Color.parseColor(colour), PropertiesUtil.getColor("food_icon_restaurant_fork_knife", CategoryType.FOOD, context));
        // Each type loads its own properties, so a food icon looked up under DRINK gives null.
        assertEquals(null, PropertiesUtil.loadColorConfigPropertiesByCategory(CategoryType.DRINK, context).getProperty("food_icon_restaurant_fork_knife"));
        // A null type gives empty properties rather than an exception.
        assertTrue(PropertiesUtil.loadColorConfigPropertiesByCategory(null, context).isEmpty());
        // An unknown drawable name gives null rather than an exception.
        assertEquals(null, DrawableUtil.getDrawableByName("no_such_icon_24dp", context));
    }
}
