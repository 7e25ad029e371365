/*
 * Tests the list operations of CategoryListAdapter on a CategoryFoodAdapter built over three
 * categories: ids a, b, c with names A, B, C. Each test builds a fresh adapter and changes it
 * through drag moves or through id-based update, remove and add. It then reads the order back as
 * names from getCategories.
 */
package com.welvetia.fooddiary.ui.category.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.ui.category.fragment.CategoryFoodFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CategoryAdapterTest {

    /**
     * Only id and name vary. Icon and type are fixed, so two models differ only where a test makes
     * them differ.
     */
    private static CategoryViewModel category(String id, String name) {
        return CategoryViewModel.builder().id(id).name(name).icon("food_icon_bread_baguette").type("FOOD").build();
    }

    private static List<String> names(CategoryListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (CategoryViewModel vm : adapter.getCategories()) names.add(vm.getName());
        return names;
    }

    /**
     * The fragment is a bare new instance and the click handler does nothing. The ArrayList copy
     * can grow and shrink, whereas a list from Arrays.asList alone has a fixed size and throws on
     * add or remove.
     */
    private static CategoryListAdapter adapter() {
        return new CategoryFoodAdapter(new CategoryFoodFragment(), holder -> { },
                new ArrayList<>(Arrays.asList(category("a", "A"), category("b", "B"), category("c", "C"))));
    }

    /** Dragging a row moves it to the target position; the others keep their order. */
    @Test
    public void reorder() {
        CategoryListAdapter adapter = adapter();
        // Trace: [A,B,C] with move 0→1 gives [B,A,C], then move 1→2 gives [B,C,A].
        adapter.onItemMove(0, 1);
        adapter.onItemMove(1, 2);
        assertEquals(Arrays.asList("B", "C", "A"), names(adapter));
        // Moving 2→0 carries A past both others, so [B,C,A] becomes [A,B,C]. A swap would give
        // [A,C,B] instead, so this checks that a move is not a swap.
        adapter.onItemMove(2, 0);
        assertEquals(Arrays.asList("A", "B", "C"), names(adapter));
    }

    /** Items are found, updated and removed by id, even through another copy of the model. */
    @Test
    public void matchesById() {
        CategoryListAdapter adapter = adapter();
        // Lookup compares ids only. A copy with id b and another name is still found at 1, and the
        // unknown id x gives -1.
        assertEquals(1, adapter.getItemPosition(category("b", "renamed")));
        assertEquals(-1, adapter.getItemPosition(category("x", "B")));
        // Trace: the update gives [A,B2,C], removing a gives [B2,C], removing the unknown x leaves
        // it as it is, and adding D at 0 gives [D,B2,C].
        adapter.updateItem(category("b", "B2"), adapter.getItemPosition(category("b", null)));
        adapter.removeItem(category("a", null));
        adapter.removeItem(category("x", null));
        adapter.addItem(category("d", "D"), 0);
        assertEquals(Arrays.asList("D", "B2", "C"), names(adapter));
        assertEquals(3, adapter.getItemCount());
    }
}
