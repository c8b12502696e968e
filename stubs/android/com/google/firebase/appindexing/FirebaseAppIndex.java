// Stand-in for Firebase App Indexing's FirebaseAppIndex, which is not served by Maven. It keeps
// the entries in memory, keyed by URL, instead of handing them to Google Search.
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.appindexing.builders.NoteDigitalDocumentBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseAppIndex {
    private static FirebaseAppIndex instance;
    private final Map<String, Indexable> entries = new LinkedHashMap<>();

    public static synchronized FirebaseAppIndex getInstance() {
        if (instance == null) {
            instance = new FirebaseAppIndex();
        }
        return instance;
    }

    /**
     * Adds the entries, replacing any with the same URL.
     */
    public synchronized Task<Void> update(Indexable... indexables) {
        for (Indexable indexable : indexables) {
            entries.put(((NoteDigitalDocumentBuilder.Entry) indexable).getUrl(), indexable);
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> remove(String... urls) {
        for (String url : urls) {
            entries.remove(url);
        }
        return Tasks.forResult(null);
    }
}
