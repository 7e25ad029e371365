/*
 * Parcelable view model of a diary entry that holds an id, a nested CategoryViewModel, a
 * description and a long timestamp, and converts to a Realm Entry. The category travels as its own
 * Parcelable inside the entry's parcel. Writing and reading must therefore follow the same
 * four-step order.
 */
package com.welvetia.fooddiary.data.model.vm;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetia.fooddiary.data.model.Entry;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EntryViewModel implements Parcelable {
    private String id;
    private CategoryViewModel category;
    private String description;
    private long timestamp;

    /**
     * The category is converted too, and CategoryViewModel.toRealmModel dereferences it, so an
     * entry with a null category throws NullPointerException here.
     */
    public static Entry toRealmModel(EntryViewModel entryViewModel) {
        return Entry.builder()
                .id(entryViewModel.getId())
                .category(CategoryViewModel.toRealmModel(entryViewModel.getCategory()))
                .description(entryViewModel.getDescription())
                .timestamp(entryViewModel.getTimestamp())
                .build();
    }

    // ###########################
    // Parcelable implementation
    // ###########################

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.id);
        // writeParcelable stores the category's class name and then its own fields. A null
        // category is written as a null marker and read back as null.
        out.writeParcelable(this.category, flags);
        out.writeString(this.description);
        out.writeLong(this.timestamp);
    }

    protected EntryViewModel(Parcel in) {
        this.id = in.readString();
        // The class loader resolves CategoryViewModel's CREATOR from the stored class name. The
        // field order here must match writeToParcel.
        this.category = in.readParcelable(CategoryViewModel.class.getClassLoader());
        this.description = in.readString();
        this.timestamp = in.readLong();
    }

    public static final Parcelable.Creator<EntryViewModel> CREATOR = new Parcelable.Creator<EntryViewModel>() {
        @Override
        public EntryViewModel createFromParcel(Parcel source) {
            return new EntryViewModel(source);
        }

        @Override
        public EntryViewModel[] newArray(int size) {
            return new EntryViewModel[size];
        }
    };
}
