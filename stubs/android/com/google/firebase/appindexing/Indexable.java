// Stand-in for Firebase App Indexing's Indexable, which is not served by Maven: one entry of the
// on-device index.
package com.google.firebase.appindexing;

public interface Indexable {
}
