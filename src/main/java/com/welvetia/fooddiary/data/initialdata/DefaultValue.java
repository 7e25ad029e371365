/*
 * Holds three name-to-icon tables for food, drink and other categories, filled once by a static
 * block when the class loads. InitialData reads them to seed categories, and DatabaseMigration
 * reads them to give existing categories an icon by name.
 */
package com.welvetia.fooddiary.data.initialdata;

import java.util.HashMap;
import java.util.Map;

public class DefaultValue {

    /**
     * The maps are public, mutable and HashMap-backed, so their iteration order is unspecified and
     * any caller can change them for all later readers.
     */
    public static Map<String, String> foodMap = new HashMap<>();
    public static Map<String, String> drinkMap = new HashMap<>();
    public static Map<String, String> otherMap = new HashMap<>();

    static {
        foodMap.put("Food", "food_icon_restaurant_fork_knife");
        foodMap.put("Breakfast", "food_icon_breakfast_english");
        foodMap.put("Lunch", "food_icon_fast_food_burger_drink");
        foodMap.put("Dinner", "food_icon_bread_baguette");
        foodMap.put("Snacks", "food_icon_fast_food_pizza_slice");
        foodMap.put("Junk", "food_icon_fast_food_french_fries");

        drinkMap.put("Drink", "drink_icon_water_glass");
        drinkMap.put("Coffee", "drink_icon_coffee_to_go");
        drinkMap.put("Tea", "drink_icon_tea_cup");
        drinkMap.put("Alcohol", "drink_icon_beer_mug");
        // Values need not be unique, only keys: Drink and Water share the same icon.
        drinkMap.put("Water", "drink_icon_water_glass");
        drinkMap.put("Energy Drink", "drink_icon_soft_drinks_can_energy");
        drinkMap.put("Fruit Juice", "drink_icon_soft_drinks_glass");

        otherMap.put("Medication", "other_icon_drugs_pills_box");
        otherMap.put("Supplements", "other_icon_pill");
        otherMap.put("Exercise", "other_icon_fitness_weightlift");
        otherMap.put("Herbal", "other_icon_bread_gluten_free");
    }
}
