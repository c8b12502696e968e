// Stand-in for Flexbox's FlexDirection constants (com.google.android.flexbox), not served by Maven
// for the support library.
package com.google.android.flexbox;

public final class FlexDirection {
    public static final int ROW = 0;
    public static final int COLUMN = 2;

    private FlexDirection() {
    }
}
