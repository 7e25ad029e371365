/*
 * Receives the accepted weight and picked time when a weight dialog saves.
 */
package com.welvetia.fooddiary.ui.config.dialog;

public interface WeightCallback {

    void onWeightResult(float weight, long timeInMillis);

}
