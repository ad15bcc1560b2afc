/*
 * A tool that keeps a zoom rate, stored as given by setZoomRate.
 */
package org.achartengine.tools;

public class Zoom extends AbstractTool {
    private float mZoomRate;

    public void setZoomRate(float rate) {
        mZoomRate = rate;
    }
}
