/*
 * String constants naming the fields of a reminder: its hour and minutes, message, enable flag and
 * unique number.
 */
package com.welvetia.fooddiary.data.model;

public final class ReminderFields {
        public static final String ID = "id";
        public static final String HOUR_OF_DAY = "hourOfDay";
        public static final String MINUTES = "minutes";
        public static final String MESSAGE = "message";
        public static final String ENABLE = "enable";
        public static final String UNIQUE_NUMBER = "uniqueNumber";

    }
