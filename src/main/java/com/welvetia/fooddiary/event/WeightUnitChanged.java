/*
 * Carries no data; a receiver can only react to its type.
 */
package com.welvetia.fooddiary.event;

public class WeightUnitChanged {
}
