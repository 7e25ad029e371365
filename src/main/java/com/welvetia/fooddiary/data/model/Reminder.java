/*
 * Holds one reminder as a Realm record and converts records into ReminderViewModel objects. Lombok
 * generates the accessors, builder and constructors. toViewModels reuses toViewModel for each row
 * of a query result.
 */
package com.welvetia.fooddiary.data.model;

import com.welvetia.fooddiary.data.model.vm.ReminderViewModel;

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
import java.util.List;

@FieldDefaults(level = AccessLevel.PRIVATE)
@Getter
@Setter
@Builder
@ToString
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class Reminder extends RealmObject {

    /**
     * String names of the persisted fields for use in Realm queries; each must match its field
     * name exactly, because a mismatch fails only at runtime.
     */
    public static final class Fields {
        public static final String ENABLE = "enable";
        public static final String HOUR_OF_DAY = "hourOfDay";
        public static final String ID = "id";
        public static final String MESSAGE = "message";
        public static final String MINUTES = "minutes";
        public static final String UNIQUE_NUMBER = "uniqueNumber";
    }

    /**
     * Realm enforces uniqueness on this key, so two reminders cannot share an id.
     */
    @PrimaryKey
    String  id;
    String  message;
    int     hourOfDay;
    int     minutes;
    int     uniqueNumber;
    boolean enable;


    /**
     * Copies every field through the builder; the boolean is read with isEnable because Lombok
     * names boolean getters with "is".
     */
    public static ReminderViewModel toViewModel(Reminder reminder) {
        return ReminderViewModel.builder()
                .id(reminder.getId())
                .message(reminder.getMessage())
                .hourOfDay(reminder.getHourOfDay())
                .minutes(reminder.getMinutes())
                .uniqueNumber(reminder.getUniqueNumber())
                .enable(reminder.isEnable())
                .build();
    }

    /**
     * Produces one view model per result, in the results' iteration order; empty results give an
     * empty list.
     */
    public static List<ReminderViewModel> toViewModels(RealmResults<Reminder> results) {
        List<ReminderViewModel> list = new ArrayList<>();
        for (Reminder reminder : results) {
            list.add(toViewModel(reminder));
        }
        return list;
    }
}
