/*
 * Stand-in for MPAndroidChart's YAxis (2.x), which no registry here serves. With no chart drawn,
 * the setting changes nothing.
 */
package com.github.mikephil.charting.components;

public class YAxis {

    public void setDrawLabels(boolean enabled) {
    }
}
