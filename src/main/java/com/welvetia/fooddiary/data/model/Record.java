/*
 * Realm-persisted diary record holding a category, description, star flag and its date, both as a
 * Date and as split calendar fields. Lombok supplies the accessors, builder and constructors, and
 * toViewModel copies every field into a RecordViewModel.
 */
package com.welvetia.fooddiary.data.model;

import com.welvetia.fooddiary.data.model.vm.RecordViewModel;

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

import java.util.Date;

@FieldDefaults(level = AccessLevel.PRIVATE)
@Getter
@Setter
@Builder
@ToString
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class Record extends RealmObject {

    @PrimaryKey
    String id;

    Category category;

    String description;

    boolean starred;

    /**
     * dateOfMonth, weekOfMonth, month (Calendar.MONTH, zero-based) and year are stored next to
     * dateTime for the per-day and per-month queries.
     */
    int dateOfMonth;

    int weekOfMonth;

    int month;

    int year;

    Date dateTime;

    /**
     * Copies the split date fields as stored rather than deriving them from dateTime, so whoever
     * writes a Record must keep the two forms in agreement. The category goes straight to
     * Category.toViewModel, without the null check that Entry.toViewModel makes.
     */
    public static RecordViewModel toViewModel(Record record) {
        return RecordViewModel.builder()
                .id(record.getId())
                .category(Category.toViewModel(record.getCategory()))
                .description(record.getDescription())
                .starred(record.isStarred())
                .dateOfMonth(record.getDateOfMonth())
                .weekOfMonth(record.getWeekOfMonth())
                .month(record.getMonth())
                .year(record.getYear())
                .dateTime(record.getDateTime())
                .build();
    }
}
