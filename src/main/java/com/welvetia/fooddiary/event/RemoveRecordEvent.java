/*
 * Holds one record view model; Lombok adds accessors, setters, equality, toString, a builder and
 * an all-arguments constructor.
 */
package com.welvetia.fooddiary.event;

import com.welvetia.fooddiary.data.model.vm.RecordViewModel;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class RemoveRecordEvent {
    private RecordViewModel recordViewModel;
}
