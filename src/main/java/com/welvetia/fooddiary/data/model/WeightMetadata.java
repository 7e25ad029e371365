/*
 * Realm-stored weight record with a primary-key id, weight, unit and date. Lombok generates its
 * accessors and builder. The static converters copy each field into a WeightMetadataViewModel and
 * never modify the source objects. Fields holds string constants that mirror the persisted field
 * names.
 */
package com.welvetia.fooddiary.data.model;

import com.welvetia.fooddiary.data.model.vm.WeightMetadataViewModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class WeightMetadata extends RealmObject {

    /**
     * Realm primary key, so each stored record needs a distinct id.
     */
    @PrimaryKey
    private String id;

    private float weight;

    private String unit;

    private Date date;

    /**
     * These are plain strings, so renaming a field does not update them and they must be kept in
     * step by hand.
     */
    public static final class Fields {
        public static final String ID = "id";
        public static final String WEIGHT = "weight";
        public static final String UNIT = "unit";
        public static final String DATE = "date";
    }

    public static WeightMetadataViewModel toViewModel(WeightMetadata metadata) {
        return WeightMetadataViewModel.builder()
                .id(metadata.getId())
                .weight(metadata.getWeight())
                .unit(metadata.getUnit())
                .date(metadata.getDate())
                .build();
    }

    /**
     * Builds a new list in input order. An empty input gives an empty list, and a null input
     * throws NullPointerException at the loop.
     */
    public static List<WeightMetadataViewModel> toViewModels(List<WeightMetadata> metadatas) {
        List<WeightMetadataViewModel> viewModels = new ArrayList<>();

        for (WeightMetadata metadata : metadatas) {
            viewModels.add(WeightMetadata.toViewModel(metadata));
        }

        return viewModels;
    }
}
