// Stand-in for Flexbox's FlexWrap constants (com.google.android.flexbox), not served by Maven for
// the support library.
package com.google.android.flexbox;

public final class FlexWrap {
    public static final int NOWRAP = 0;
    public static final int WRAP = 1;

    private FlexWrap() {
    }
}
