/*
 * Reminder repository with only the generic save, find, list and delete operations.
 */
package com.welvetia.fooddiary.data.repository;

import com.welvetia.fooddiary.data.model.vm.ReminderViewModel;

public interface ReminderRepository extends BaseRepository<ReminderViewModel> {
}
