/*
 * Upgrades the Realm schema step by step from any older version. migrate checks each version block
 * in turn, and every block except the last bumps oldVersion, so one that starts at 2 passes
 * through the icon, dateTime, weight and reminder steps in that order. newVersion is not read; the
 * chain simply runs to the Reminder step. getIconName backs the icon step by looking up
 * DefaultValue's tables.
 */
package com.welvetia.fooddiary.data.migration;

import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.initialdata.DefaultValue;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Objects;

import java.util.Date;
import java.util.Map;

public class DatabaseMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();

        // Version 0 to 1 adds a starred flag to Record; when Record is absent the step is skipped
        // but the version still advances.
        if(oldVersion == 0){
            RealmObjectSchema realmObjectSchema = schema.get("Record");
            if(realmObjectSchema != null){
                realmObjectSchema.addField("starred", boolean.class);
            }

            oldVersion++;
        }

        if (oldVersion == 1) {
            // requireNonNull makes the migration throw if the Category schema is missing, since
            // the link field cannot be built without it.
            schema.create("Entry")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addRealmObjectField("category", Objects.requireNonNull(schema.get("Category")))
                    .addField("description", String.class)
                    .addField("timestamp", long.class);
            oldVersion++;
        }

        if (oldVersion == 2) {
            RealmObjectSchema realmObjectSchema = schema.get("Category");
            if(realmObjectSchema != null){
                // Adds the icon column and fills it row by row from each category's type and name.
                realmObjectSchema.addField("icon", String.class)
                .transform(obj-> {

                    Map<String, String> foodMap = DefaultValue.foodMap;
                    Map<String, String> drinkMap = DefaultValue.drinkMap;
                    Map<String, String> otherMap = DefaultValue.otherMap;

                    // valueOf expects the enum name stored by InitialData, such as "FOOD"; a label
                    // such as "Food" or a null type makes it throw and aborts the migration.
                    CategoryType categoryType = CategoryType.valueOf(obj.getString("type"));
                    String name = obj.getString("name");

                    String iconName = null;
                    // A FOOD category named "Lunch" gets food_icon_fast_food_burger_drink, while a
                    // user-made "Brunch" falls back to the generic food icon; ALL reaches default
                    // and leaves the icon null.
                    switch (categoryType){
                        case FOOD:
                            iconName = getIconName(foodMap, name);
                            if(iconName == null){
                                iconName = "food_icon_restaurant_fork_knife";
                            }
                            break;
                        case DRINK:
                            iconName = getIconName(drinkMap, name);
                            if(iconName == null){
                                iconName = "drink_icon_water_glass";
                            }
                            break;
                        case OTHERS:
                            iconName = getIconName(otherMap, name);
                            if(iconName == null){
                                iconName = "other_icon_task_checklist";
                            }
                            break;
                        default:
                            break;
                    }

                    obj.set("icon", iconName);
                });
            }

            oldVersion++;
        }

        if(oldVersion==3){
            RealmObjectSchema realmObjectSchema = schema.get("Record");
            if(realmObjectSchema != null){
                // The transform must copy date into dateTime before date is removed, or the value
                // would be lost; the separate time field is dropped, not merged in.
                realmObjectSchema.addField("dateTime", Date.class)
                        .transform(obj-> obj.setDate("dateTime", obj.getDate("date")))
                        .removeField("date")
                        .removeField("time");
            }

            oldVersion++;
        }

        if(oldVersion ==4){

            // WeightMetadata is created first because Weight's list field needs its schema to
            // exist.
            schema.create("WeightMetadata")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("weight", Float.class, FieldAttribute.REQUIRED)
                    .addField("unit", String.class)
                    .addField("date", Date.class);

            schema.create("Weight")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addRealmListField("weightMetadata", Objects.requireNonNull(schema.get("WeightMetadata")))
                    .addField("dayOfMonth", Integer.class, FieldAttribute.REQUIRED)
                    .addField("month", Integer.class, FieldAttribute.REQUIRED)
                    .addField("year", Integer.class, FieldAttribute.REQUIRED)
                    .addField("timestamp", Date.class);

            oldVersion++;
        }

        if(oldVersion ==5){
            // Unlike the earlier blocks, this one leaves oldVersion at 5, so a version 6 block
            // placed after it would not run for databases upgraded from older versions.
            schema.create("Reminder")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("message", String.class)
                    .addField("hourOfDay", Integer.class, FieldAttribute.REQUIRED)
                    .addField("minutes", Integer.class, FieldAttribute.REQUIRED)
                    .addField("uniqueNumber", Integer.class, FieldAttribute.REQUIRED)
                    .addField("enable", Boolean.class, FieldAttribute.REQUIRED);
        }

    }

    /**
     * Scans for an exact, case-sensitive key match and returns null when none is found, including
     * for a null name, the same result map.get gives here.
     */
    private String getIconName(Map<String, String> map, String name){
        for(Map.Entry<String, String> entry : map.entrySet()){
            if(entry.getKey().equals(name)){
                return entry.getValue();
            }
        }
        return null;
    }
}
