/*
 * Bundles a bitmap with the year-month and category type it belongs to, so a receiver gets all
 * three in one object. Each field is set only in the constructor and exposed through a getter,
 * with no setters.
 */
package com.welvetia.fooddiary.event;

import android.graphics.Bitmap;

import com.welvetia.fooddiary.data.enums.CategoryType;

import java.time.YearMonth;

public class ExportCalendarEvent {

    private Bitmap bitmap;
    private YearMonth yearMonth;
    private CategoryType categoryType;

    public ExportCalendarEvent(Bitmap bitmap, YearMonth yearMonth, CategoryType categoryType) {
        this.bitmap = bitmap;
        this.yearMonth = yearMonth;
        this.categoryType = categoryType;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public YearMonth getYearMonth() {
        return yearMonth;
    }

    public CategoryType getCategoryType() {
        return categoryType;
    }
}
