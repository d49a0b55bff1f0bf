/*
 * Declares no methods, so types implement it only as a marker.
 */
package com.solritec.dubbing.mvp.view.widget.loadlayout;

public interface LoadStateMarker {
}
