/*
 * Seeds the database with the default categories inside one Realm transaction. execute walks
 * DefaultValue's food, drink and other maps and creates one Category per entry, with a random UUID
 * primary key, the entry's name and icon, the enum name of its type and a running sortIndex.
 */
package com.welvetia.fooddiary.data.initialdata;

import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.model.Category;

import io.realm.Realm;

import java.util.Map;
import java.util.UUID;

public class InitialData implements Realm.Transaction{

    @Override
    public void execute(Realm realm) {

        int index = 0;

        // Categories get sortIndex 0, 1, 2 and so on, food first, then drink and other, each in
        // HashMap iteration order, not in put order.
        for(Map.Entry<String, String> entry : DefaultValue.foodMap.entrySet()){
            // A fresh random UUID is the only key, so names never collide and a second run would
            // create another full set rather than fail.
            Category category = realm.createObject(Category.class, UUID.randomUUID().toString());
            category.setName(entry.getKey());
            category.setIcon(entry.getValue());
            // Stores the enum name "FOOD", not the label "Food", which is what DatabaseMigration
            // later parses with CategoryType.valueOf.
            category.setType(CategoryType.FOOD.toString());
            category.setSortIndex(index++);
        }

        for(Map.Entry<String, String> entry : DefaultValue.drinkMap.entrySet()){
            Category category = realm.createObject(Category.class, UUID.randomUUID().toString());
            category.setName(entry.getKey());
            category.setIcon(entry.getValue());
            category.setType(CategoryType.DRINK.toString());
            category.setSortIndex(index++);
        }

        for(Map.Entry<String, String> entry : DefaultValue.otherMap.entrySet()){
            Category category = realm.createObject(Category.class, UUID.randomUUID().toString());
            category.setName(entry.getKey());
            category.setIcon(entry.getValue());
            category.setType(CategoryType.OTHERS.toString());
            category.setSortIndex(index++);
        }

    }
}
