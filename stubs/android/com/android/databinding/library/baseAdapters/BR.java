// Stand-in for the data-binding runtime's base adapters library (generated BR), which no registry serves.
package com.android.databinding.library.baseAdapters;

/**
 * The base adapters library's bindable ids: only _all, the id of a change to every property.
 */
public class BR {
    public static final int _all = 0;
}
