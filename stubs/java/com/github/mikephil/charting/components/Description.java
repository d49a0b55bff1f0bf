// Stand-in for MPAndroidChart v3.1.0's Description (chart description text; the app only disables it).
package com.github.mikephil.charting.components;

/**
 * Never drawn, unlike the library.
 */
public class Description extends ComponentBase {
}
