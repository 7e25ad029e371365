/*
 * Parcelable copy of a category (id, name, icon, type, sort index) that converts back to a Realm
 * Category through its builder. writeToParcel and the Parcel constructor must handle the five
 * fields in the same order. CREATOR lets Android rebuild instances through that constructor.
 */
package com.welvetia.fooddiary.data.model.vm;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetia.fooddiary.data.model.Category;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CategoryViewModel implements Parcelable {
    private String id;
    private String name;
    private String icon;
    private String type;
    private int sortIndex;

    /**
     * Copies every field into a new Category. A null viewModel throws NullPointerException.
     */
    public static Category toRealmModel(CategoryViewModel viewModel) {
        return Category.builder()
                .id(viewModel.getId())
                .name(viewModel.getName())
                .icon(viewModel.getIcon())
                .type(viewModel.getType())
                .sortIndex(viewModel.getSortIndex())
                .build();
    }

    // ###########################
    // Parcelable implementation
    // ###########################

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This write order is the parcel layout. Reading in any other order would put strings into
        // the wrong fields.
        out.writeString(this.id);
        out.writeString(this.name);
        out.writeString(this.icon);
        out.writeString(this.type);
        out.writeInt(this.sortIndex);
    }

    /**
     * Mirrors writeToParcel exactly: four strings, then the int.
     */
    protected CategoryViewModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
        this.type = in.readString();
        this.sortIndex = in.readInt();
    }

    public static final Parcelable.Creator<CategoryViewModel> CREATOR = new Parcelable.Creator<CategoryViewModel>() {
        @Override
        public CategoryViewModel createFromParcel(Parcel source) {
            return new CategoryViewModel(source);
        }

        @Override
        public CategoryViewModel[] newArray(int size) {
            // Only allocates the array, so every entry starts as null.
            return new CategoryViewModel[size];
        }
    };
}
