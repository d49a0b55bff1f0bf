// Stand-in for MPAndroidChart v3.1.0's Legend (the app only disables it).
package com.github.mikephil.charting.components;

/**
 * Never drawn, unlike the library.
 */
public class Legend extends ComponentBase {
}
