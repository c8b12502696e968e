// Stand-in for Flexbox's AlignItems constants (com.google.android.flexbox), not served by Maven for
// the support library.
package com.google.android.flexbox;

public final class AlignItems {
    public static final int FLEX_START = 0;
    public static final int CENTER = 2;

    private AlignItems() {
    }
}
