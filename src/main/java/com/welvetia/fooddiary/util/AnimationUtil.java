/*
 * Plays the bounce animation resource on a view, using MyBounceInterpolator in place of the
 * resource's own timing.
 */
package com.welvetia.fooddiary.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.ui.config.MyBounceInterpolator;

public final class AnimationUtil {

    private AnimationUtil() {
    }

    public static void addBounceAnimation(Context context, View view) {
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.1, 25);
        // Set before startAnimation so the very first run already uses the custom interpolator.
        animation.setInterpolator(interpolator);
        view.startAnimation(animation);
    }

}
