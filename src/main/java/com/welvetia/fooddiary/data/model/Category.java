package com.welvetia.fooddiary.data.model;

import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

@FieldDefaults(level = AccessLevel.PRIVATE)
@Getter
@Setter
@Builder
@ToString
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class Category extends RealmObject {

    /**
     * These strings must equal the field names below. Realm resolves query field names at runtime,
     * so a renamed field with a stale constant fails only when the query runs.
     */
    public static final class Fields {
        public static final String ICON = "icon";
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String SORT_INDEX = "sortIndex";
        public static final String TYPE = "type";
    }

    /**
     * NOTE **Warning** : Fields for query with relation ship
     * For example: In @FoodJournal class has field category of type Category
     * <p>
     * <p>
     * RealmResults<FoodJournal> realmResults = realm.where(FoodJournal.class)
     * .equalTo(Category.ExtFields.CATEGORY_ID      ,   "c4f92846-229d-4d49-bec5-c22489de8128")
     * .equalTo(Category.ExtFields.CATEGORY_NAME    ,   "Extra Meals")
     * .equalTo(Category.ExtFields.CATEGORY_TYPE    ,   "EXTRA_MEARL")
     * .findAll();
     * <p>
     * You can get field like this
     * <p>
     * Category.Fields.ID
     * => We will get "id"
     * <p>
     * Category.ExtFields.CATEGORY_ID
     * => we will get "category.id"
     */
    public static class ExtFields {
        public static final String CATEGORY_ID = "category.id";
        public static final String CATEGORY_NAME = "category.name";
        public static final String CATEGORY_TYPE = "category.type";
    }

    /**
     * Realm keeps id unique across all stored Category objects.
     */
    @PrimaryKey
    String id;

    /**
     * Realm refuses to store a Category whose name is null.
     */
    @Required
    String name;

    String icon;

    String type;

    int sortIndex;

    /**
     * Copies every persisted field into the view model. A null category throws
     * NullPointerException, and a managed category must be read on the thread that owns its Realm.
     */
    public static CategoryViewModel toViewModel(Category category) {
        return CategoryViewModel.builder()
                .id(category.getId())
                .name(category.getName())
                .icon(category.getIcon())
                .type(category.getType())
                .sortIndex(category.getSortIndex())
                .build();
    }
}
