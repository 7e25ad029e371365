/*
 * Carries a reminder's message, time of day, number and on/off flag for the UI. It converts the
 * reminder to the stored Reminder through Reminder's builder, and it can be written to a Parcel
 * and rebuilt from one. The Parcel constructor and writeToParcel must handle the fields in the
 * same order.
 */
package com.welvetia.fooddiary.data.model.vm;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetia.fooddiary.data.model.Reminder;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class ReminderViewModel implements Parcelable {
    private String id;
    private String message;
    private int hourOfDay;
    private int minutes;
    private int uniqueNumber;
    private boolean enable;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, message, hourOfDay,
     * minutes, uniqueNumber, then the enable byte. Changing the order on only one side scrambles
     * the values.
     */
    protected ReminderViewModel(Parcel in) {
        this.id = in.readString();
        this.message = in.readString();
        this.hourOfDay = in.readInt();
        this.minutes = in.readInt();
        this.uniqueNumber = in.readInt();
        this.enable = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays.
     * newArray returns an array of the given size whose elements are all null.
     */
    public static final Creator<ReminderViewModel> CREATOR = new Creator<ReminderViewModel>() {
        @Override
        public ReminderViewModel createFromParcel(Parcel in) {
            return new ReminderViewModel(in);
        }

        @Override
        public ReminderViewModel[] newArray(int size) {
            return new ReminderViewModel[size];
        }
    };

    /**
     * Copies all six fields unchanged. No range check is made on hourOfDay or minutes here.
     */
    public static Reminder toRealmModel(ReminderViewModel reminderViewModel) {
        return Reminder.builder()
                .id(reminderViewModel.getId())
                .message(reminderViewModel.getMessage())
                .hourOfDay(reminderViewModel.getHourOfDay())
                .minutes(reminderViewModel.getMinutes())
                .uniqueNumber(reminderViewModel.getUniqueNumber())
                .enable(reminderViewModel.isEnable())

                .build();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.message);
        dest.writeInt(this.hourOfDay);
        dest.writeInt(this.minutes);
        dest.writeInt(this.uniqueNumber);
        // enable is stored as one byte, 1 for true and 0 for false, which matches the nonzero test
        // in the Parcel constructor.
        dest.writeByte((byte) (this.enable ? 1 : 0));
    }
}
