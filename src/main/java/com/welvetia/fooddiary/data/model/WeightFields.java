/*
 * String constants naming the fields of a weight entry, plus a nested group whose keys carry a
 * weightMetadata prefix to reach fields of the nested metadata.
 */
package com.welvetia.fooddiary.data.model;

public final class WeightFields {

        public static final String ID = "id";
        public static final String MONTH = "month";
        public static final String DAY_OF_MONTH = "dayOfMonth";
        public static final String YEAR = "year";
        public static final String TIMESTAMP = "timestamp";


        public static final class WEIGHT_METADATA {
            public static final String $ = "weightMetadata";
            /**
             * Yields "weightMetadata.id", the prefixed form of WeightMetadataFields.ID.
             */
            public static final String ID = $ + ".id";
            public static final String DATE = $ + ".date";
            public static final String WEIGHT = $ + ".weight";
            public static final String UNIT = $ + ".unit";
        }
    }
