// Stand-in for MPAndroidChart's Easing (no registry here serves the chart library): the easing the app names.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption { EaseInOutQuad }
}
