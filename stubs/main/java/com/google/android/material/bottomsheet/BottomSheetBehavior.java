/*
 * STAND-IN for Material's BottomSheetBehavior. The app's SessionManager reaches its private
 * one-letter fields and J(), so the build leaves the served class out and uses this one, with
 * just those members: the window insets it records and the peek height they change.
 */
package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * This stub never lays out or drags a sheet, unlike Material's behavior.
 */
public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /** Bottom gesture inset. */
    public int m;
    /** Whether the system-window insets are added to the bottom, left and right padding. */
    public boolean o;
    public boolean p;
    public boolean q;
    /** Whether the insets become the left, right and top margins. */
    public boolean s;
    public boolean t;
    public boolean u;
    /** Bottom system-window inset. */
    public int v;
    /** Top inset. */
    public int w;
    /** The peek height the sheet asks for, and what it is with the bottom insets. */
    public int peekHeight;
    public int calculatedPeekHeight;

    /** Recomputes the peek height after an inset changed. */
    public void J() {
        this.calculatedPeekHeight = this.peekHeight + Math.max(this.v, this.m);
    }
}
