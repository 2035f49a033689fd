/*
 * Declares one callback that receives an integer offset when a linear value changes.
 */
package com.miribex.PhotoFeeling.view;

public interface OnLinearChangedListener {
    void linearChanged(int offset);
}
