// Stand-in for MPAndroidChart's component base: keeps whether a part is enabled; text styling is not drawn.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public boolean isEnabled() { return enabled; }

    public void setTextColor(int color) { }

    public void setTextSize(float size) { }
}
