// Stand-in for Firebase App Indexing's NoteDigitalDocumentBuilder, which is not served by Maven.
// Builds an index entry from a name, a text and a URL.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Indexable;

public class NoteDigitalDocumentBuilder {
    private String name;
    private String text;
    private String url;

    public NoteDigitalDocumentBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public NoteDigitalDocumentBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public NoteDigitalDocumentBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public Indexable build() {
        return new Entry(name, text, url);
    }

    /**
     * A built note document.
     */
    public static final class Entry implements Indexable {
        private final String name;
        private final String text;
        private final String url;

        Entry(String name, String text, String url) {
            this.name = name;
            this.text = text;
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "NoteDigitalDocument{name=" + name + ", text=" + text + ", url=" + url + "}";
        }
    }
}
