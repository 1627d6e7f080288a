// Stand-in for MPAndroidChart's Y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
