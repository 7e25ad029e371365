/*
 * Pairs a category type with a category view model. Lombok generates getters, setters, equals,
 * hashCode, toString, an all-arguments constructor and a builder.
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
public class NewCategoryEvent {

    private CategoryType categoryType;
    private CategoryViewModel categoryViewModel;

}
