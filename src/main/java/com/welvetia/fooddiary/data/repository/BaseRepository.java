/*
 * Generic reactive contract to save, find by id, list and delete entities of one type.
 */
package com.welvetia.fooddiary.data.repository;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface BaseRepository<T> {
    Completable save(T entity);
    Single<T> findById(String id);
    Single<List<T>> findAll();
    Completable deleteById(String id);
}
