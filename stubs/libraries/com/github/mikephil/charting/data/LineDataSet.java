/*
 * Stand-in for MPAndroidChart's LineDataSet (2.x), which no registry here serves. It keeps the
 * entries, the label and the line colour; the drawing flags change nothing, as nothing is drawn.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {

    private final List<Entry> entries;
    private final String label;
    private int color;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setDrawCubic(boolean enabled) {
    }

    public void setDrawFilled(boolean enabled) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setDrawCircles(boolean enabled) {
    }

    /**
     * The fill colour is dropped here, unlike the library, which keeps it.
     */
    public void setFillColor(int color) {
    }

    public void setColor(int color) {
        this.color = color;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }
}
