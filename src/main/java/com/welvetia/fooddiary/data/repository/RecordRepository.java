package com.welvetia.fooddiary.data.repository;

import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.data.model.vm.RecordViewModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Record persistence and reporting contract. Every query narrows records by a time span and a
 * CategoryType. The span is given either as a pair of Dates or as a Calendar whose day, month or
 * year is searched. Methods taking categoryNames also restrict results to those categories. The
 * counting methods return maps from category to the number of its records in the span, so two
 * records of one category and one of another give counts of 2 and 1.
 * getRecordsByCategoryNameAndMonth looks up by name rather than id. Names repeat across types, so
 * one name can stand for several categories.
 */
public interface RecordRepository {
    /**
     * Adds new record or updates existing one in realm
     * @param record Record of type {@link RecordViewModel}
     * @return Completable
     */
    Completable createOrUpdateRecord(RecordViewModel record);

    /**
     * Returns record that match passed id
     * @param recordId ID of record to be searched
     * @return Record is returned as Single<RecordViewModel> if found
     */
    Single<RecordViewModel> getRecordById(String recordId);

    /**
     * Deletes record <b>by id</b>
     * @param recordId ID of record
     * @return Completable
     */
    Completable deleteRecordById(String recordId);

    /**
     * Returns all records that occurred within specified date interval and have specified {@link CategoryType}
     * @param startDate Start date
     * @param endDate End date
     * @param categoryType Category type
     * @return Result of all found records within specified date interval and category type Single<List<RecordViewModel>> or empty List
     */
    Single<List<RecordViewModel>> getRecordsBetweenDatesAndCategoryType(
            Date startDate, Date endDate, CategoryType categoryType);

    /**
     * Returns all records that occurred within specified date interval and category and have specified {@link CategoryType}
     * @see RecordRepository#getRecordsBetweenDatesAndCategoryType(Date, Date, CategoryType)
     * @param startDate Start date
     * @param endDate End date
     * @param categoryType Category type {@link CategoryType}
     * @param categoryNames Category names for filtering in realm
     * @return Result of all found records within specified date interval and category and category type
     * or empty List
     */
    Single<List<RecordViewModel>> getRecordsBetweenDateAndCategoryTypeFilterByCategory(
            Date startDate, Date endDate, CategoryType categoryType, String[] categoryNames);

    /**
     * Returns all records that occurred within specified date and have specified {@link CategoryType}
     * @param categoryType Desired type of category
     * @param date Date to search in
     * @return All found records
     */
    Single<List<RecordViewModel>> getRecordsByDateAndCategoryTypeAndFilterByCategory(
            CategoryType categoryType, Calendar date, String[] categoryNames);

    /**
     * Returns all records that occurred within specified month and have specified {@link CategoryType}
     * @param categoryType Desired type of category
     * @param month Month to search in
     * @return All found records
     */
    Single<List<RecordViewModel>> getRecordsByMonthAndCategoryTypeAndFilterByCategory(
            CategoryType categoryType, Calendar month, String[] categoryNames);

    /**
     * Counts all records by category that occurred within specified date interval
     * and with specified {@link CategoryType}
     * @param startDate Start date
     * @param endDate End date
     * @param categoryType Category type
     * @return List of maps of {@link CategoryViewModel} to count of found records
     */
    Single<List<Map<CategoryViewModel, Integer>>> getRecordsByDateIntervalAndCategoryTypeThenCountByCategory(
            Date startDate, Date endDate, CategoryType categoryType, String[] categoryNames);

    /**
     * Returns all records that occurred within specified month
     * and with specified category name
     * @param month Desired month
     * @param categoryName Category name
     * @return Found records of specified month and category name
     */
    Single<List<RecordViewModel>> getRecordsByCategoryNameAndMonth(
            Calendar month, String categoryName);

    /**
     * Counts all records by category that occurred within specified month
     * and with specified {@link CategoryType}
     * @param categoryType Category Type
     * @param month Desired month
     * @return List of maps of {@link CategoryViewModel} to count of found records
     */
    Single<List<Map<CategoryViewModel, Integer>>> getRecordsByMonthAndCategoryTypeThenCountByCategory(
            Calendar month, CategoryType categoryType, String[] categoryNames);

    /**
     * Counts all records by category that occurred within specified year
     * and with specified {@link CategoryType}
     * @param categoryType Category Type {@link CategoryType}
     * @param year Desired year
     * @return List of maps of {@link CategoryViewModel} to count of found records
     */
    Single<List<Map<CategoryViewModel, Integer>>> getRecordsByYearAndCategoryTypeThenCountByCategory(
            Calendar year, CategoryType categoryType, String[] categoryNames);
}
