/*
 * Holds a diary record for the UI layer and moves it two ways: toRealmModel copies it into a
 * stored Record through Record's builder, and the Parcelable methods flatten it into a Parcel and
 * rebuild it through CREATOR. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order, because a Parcel carries no field names.
 */
package com.welvetia.fooddiary.data.model.vm;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetia.fooddiary.data.model.Record;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class RecordViewModel implements Parcelable {

    private String id;
    private CategoryViewModel category;
    private String description;
    private boolean starred;

    private int dateOfMonth;
    private int weekOfMonth;
    private int month;
    private int year;


    private Date dateTime;

    /**
     * Every field is passed across one to one. The category is the only field that goes through
     * another conversion, so that part of the result depends on CategoryViewModel.toRealmModel.
     */
    public static Record toRealmModel(RecordViewModel recordViewModel) {
        return Record.builder()
                .id(recordViewModel.getId())
                .category(CategoryViewModel.toRealmModel(recordViewModel.getCategory()))
                .description(recordViewModel.getDescription())
                .starred(recordViewModel.isStarred())
                .dateOfMonth(recordViewModel.getDateOfMonth())
                .weekOfMonth(recordViewModel.getWeekOfMonth())
                .month(recordViewModel.getMonth())
                .year(recordViewModel.getYear())
                .dateTime(recordViewModel.getDateTime())
                .build();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // The category is written as a nested Parcelable, and the constructor reads it back with
        // CategoryViewModel's class loader.
        dest.writeParcelable(this.category, flags);
        dest.writeString(this.description);
        // starred travels as a single byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.starred ? (byte) 1 : (byte) 0);
        dest.writeInt(this.dateOfMonth);
        dest.writeInt(this.weekOfMonth);
        dest.writeInt(this.month);
        dest.writeInt(this.year);
        // A null dateTime is written as -1 so the reader can restore null. Any other date is
        // written as its millisecond time.
        dest.writeLong(this.dateTime != null ? this.dateTime.getTime() : -1);
    }

    protected RecordViewModel(Parcel in) {
        this.id = in.readString();
        this.category = in.readParcelable(CategoryViewModel.class.getClassLoader());
        this.description = in.readString();
        this.starred = in.readByte() != 0;
        this.dateOfMonth = in.readInt();
        this.weekOfMonth = in.readInt();
        this.month = in.readInt();
        this.year = in.readInt();
        long tmpDateTime = in.readLong();
        this.dateTime = tmpDateTime == -1 ? null : new Date(tmpDateTime);
    }

    public static final Parcelable.Creator<RecordViewModel> CREATOR = new Parcelable.Creator<RecordViewModel>() {
        @Override
        public RecordViewModel createFromParcel(Parcel source) {
            return new RecordViewModel(source);
        }

        @Override
        public RecordViewModel[] newArray(int size) {
            return new RecordViewModel[size];
        }
    };
}
