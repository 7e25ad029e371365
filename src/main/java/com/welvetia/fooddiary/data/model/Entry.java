/*
 * Realm-persisted diary entry whose Lombok-generated accessors, builder and constructors back the
 * model, and whose static toViewModel copies the stored fields into an EntryViewModel for the UI
 * layer.
 */
package com.welvetia.fooddiary.data.model;

import com.welvetia.fooddiary.data.model.vm.EntryViewModel;

import io.realm.RealmObject;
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

@FieldDefaults(level = AccessLevel.PRIVATE)
@Getter
@Setter
@Builder
@ToString
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class Entry extends RealmObject {

    @PrimaryKey
    String id;

    /**
     * Null once the linked category is deleted; deleteEntriesWithoutCategory removes such entries.
     */
    Category category;

    String description;

    long timestamp;

    /**
     * A null category is passed through as null rather than converted, so an entry whose category
     * was deleted still maps; the id, description and timestamp are copied unchanged.
     */
    public static EntryViewModel toViewModel(Entry entry) {
        return EntryViewModel.builder()
                .id(entry.getId())
                .category(entry.getCategory() == null ? null : Category.toViewModel(entry.getCategory()))
                .description(entry.getDescription())
                .timestamp(entry.getTimestamp())
                .build();
    }
}
