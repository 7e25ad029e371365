/*
 * String constants naming the fields of a record, including its split date parts, a date-time and
 * a starred flag; the nested CATEGORY keys use the same dotted category prefix as
 * EntryFields.CATEGORY.
 */
package com.welvetia.fooddiary.data.model;

public final class RecordFields {
        public static final String ID = "id";
        public static final String DESCRIPTION = "description";
        public static final String DATE_OF_MONTH = "dateOfMonth";
        public static final String WEEK_OF_MONTH = "weekOfMonth";
        public static final String MONTH = "month";
        public static final String YEAR = "year";
        public static final String STARRED = "starred";
        public static final String DATE_TIME = "dateTime";

        public static final class CATEGORY {
            public static final String $ = "category";
            public static final String ID = $ + ".id";
            /**
             * Each nested key is the prefix, a dot and the field name, so $ + ".sortIndex" below
             * yields "category.sortIndex".
             */
            public static final String NAME = $ + ".name";
            public static final String ICON = $ + ".icon";
            public static final String SORT_INDEX = $ + ".sortIndex";
            public static final String TYPE = $ + ".type";
        }
    }
