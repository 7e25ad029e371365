/*
 * Abstract base that holds one WeightViewModel. SuperBuilder lets subclass builders set that
 * field, and equality ignores superclass state.
 */
package com.welvetia.fooddiary.data.model.vm;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder
public abstract class WeightStatViewModel {
    private WeightViewModel weightViewModel;
}
