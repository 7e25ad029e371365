/*
 * Couples a category type with a category view model; Lombok supplies accessors, setters,
 * equality, toString, a builder and a full constructor.
 */
package com.welvetia.fooddiary.event;

import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class UpdateCategoryEvent {

    private CategoryType categoryType;
    private CategoryViewModel categoryViewModel;

}
