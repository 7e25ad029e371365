/*
 * String constants naming the fields of an entry, plus a nested group whose keys carry a category
 * prefix to address fields of the nested category.
 */
package com.welvetia.fooddiary.data.model;

public final class EntryFields {
        public static final String ID = "id";
        public static final String TIMESTAMP = "timestamp";
        public static final String DESCRIPTION = "description";

        public static final class CATEGORY {
            public static final String $ = "category";
            /**
             * Concatenation gives the dotted key "category.id", and the same pattern gives the
             * keys below.
             */
            public static final String ID = $ + ".id";
            public static final String NAME = $ + ".name";
            public static final String ICON = $ + ".icon";
            public static final String SORT_INDEX = $ + ".sortIndex";
            public static final String TYPE = $ + ".type";
        }
    }
