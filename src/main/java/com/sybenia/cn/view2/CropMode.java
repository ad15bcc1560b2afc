package com.sybenia.cn.view2;

/**
 * Mode for the crop view
 *
 */
public enum CropMode
{
    /**
     * draw() checks only Grow, and only for circular crops.
     */
    None,
    Move,
    Grow    // the grow indicator is drawn on a circular crop
}
