/*
 * Unprefixed field names id, date, weight and unit, matching the dotted keys in
 * WeightFields.WEIGHT_METADATA.
 */
package com.welvetia.fooddiary.data.model;

public final class WeightMetadataFields {

        public static final String ID = "id";
        public static final String DATE = "date";
        public static final String WEIGHT = "weight";
        public static final String UNIT = "unit";


    }
