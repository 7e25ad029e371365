/*
 * Stores one weight entry as a Realm record, with its readings held as a list of WeightMetadata
 * and its date kept both as separate day, month and year numbers and as a timestamp. toViewModel
 * builds a WeightViewModel and hands the nested list to WeightMetadata.toViewModels. toViewModels
 * applies toViewModel to each row of a query result.
 */
package com.welvetia.fooddiary.data.model;

import com.welvetia.fooddiary.data.model.vm.WeightViewModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@FieldDefaults(level = AccessLevel.PRIVATE)
@Getter
@Setter
@Builder
@ToString
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class Weight extends RealmObject {

    /**
     * Query field names; WEIGHT_METADATA names the linked list field.
     */
    public static final class Fields {
        public static final String DAY_OF_MONTH = "dayOfMonth";
        public static final String ID = "id";
        public static final String MONTH = "month";
        public static final String TIMESTAMP = "timestamp";
        public static final String WEIGHT_METADATA = "weightMetadata";
        public static final String YEAR = "year";
    }

    @PrimaryKey
    String id;

    /**
     * One-to-many link to child readings stored as their own Realm objects.
     */
    RealmList<WeightMetadata> weightMetadata;

    /**
     * Keeping the day, month and year as plain integers lets queries match a calendar date by
     * equality.
     */
    int dayOfMonth;

    int month;

    int year;

    Date timestamp;


    /**
     * Converts the nested metadata list through WeightMetadata rather than copying it as is.
     */
    public static WeightViewModel toViewModel(Weight weight) {
        return WeightViewModel.builder()
                .id(weight.getId())
                .weightMetadataViewModels(WeightMetadata.toViewModels(weight.getWeightMetadata()))
                .dayOfMonth(weight.getDayOfMonth())
                .month(weight.getMonth())
                .year(weight.getYear())
                .timestamp(weight.getTimestamp())
                .build();
    }

    /**
     * Keeps the order of the results; empty input returns an empty list.
     */
    public static List<WeightViewModel> toViewModels(RealmResults<Weight> weights) {
        List<WeightViewModel> list = new ArrayList<>();
        for (Weight weight : weights) {
            list.add(toViewModel(weight));
        }
        return list;
    }
}
