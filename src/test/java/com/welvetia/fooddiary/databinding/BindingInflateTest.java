/*
 * Checks every view-binding class in this package by reflection. For each of three app themes it
 * wraps the application context in that theme, inflates each binding's layout into a detached
 * FrameLayout parent, then calls the class's static bind on the inflated root and expects a
 * binding with that same root back. Class names come from listing the compiled .class files next
 * to ItemIconBinding.
 */
package com.welvetia.fooddiary.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.welvetia.fooddiary.R;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {

    /** Every binding class inflates its layout and binds it again, in each app theme. */
    @Test
    public void everyBindingInflatesAndBinds() throws Exception {
        // Finds the folder that holds the compiled binding classes. new File(URI) accepts only
        // file: URIs, so the classes must sit on disk and not inside a jar.
        File dir = new File(ItemIconBinding.class.getResource("ItemIconBinding.class").toURI()).getParentFile();
        String[] names = dir.list((d, n) -> n.endsWith("Binding.class"));
        // Fails if fewer than 63 binding classes are found, so a wrong or empty folder cannot pass
        // with nothing checked.
        assertTrue(names.length >= 63);
        // File.list gives no set order, so sorting makes the classes run in the same order every
        // time.
        Arrays.sort(names);
        for (int theme : new int[]{R.style.AppTheme_Default, R.style.AppTheme_Dark, R.style.AppTheme_MidnightBlue}) {
            LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme));
            ViewGroup parent = new FrameLayout(inflater.getContext());
            for (String name : names) {
                // Turns, for example, ItemIconBinding.class into ItemIconBinding for
                // Class.forName.
                name = name.replace(".class", "");
                Class<?> c = Class.forName(getClass().getPackage().getName() + "." + name);
                try {
                    // With attachToParent false, the parent only supplies layout params and the
                    // root stays detached, so bind can be run on it afterwards.
                    ViewBinding b = (ViewBinding) c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, parent, false);
                    ViewBinding again = (ViewBinding) c.getMethod("bind", View.class).invoke(null, b.getRoot());
                    // A mismatch throws AssertionError, which is an Error, so the catch
                    // (Exception) below does not wrap it.
                    assertEquals(b.getRoot(), again.getRoot());
                } catch (Exception e) {
                    // Wraps reflection and inflation failures with the class name and the theme's
                    // resource entry name, so a failure shows which layout and theme broke.
                    throw new AssertionError(name + " in theme " + inflater.getContext().getResources().getResourceEntryName(theme), e);
                }
            }
        }
    }
}
