// Stand-in for Firebase App Indexing's Action (firebase-appindexing, not served) for builds and
// Robolectric runs here: a user action of a type on a named, addressed item.
package com.google.firebase.appindexing;

public final class Action {
    private final String type;
    private final String name;
    private final String url;

    public Action(String type, String name, String url) {
        this.type = type;
        this.name = name;
        this.url = url;
    }

    @Override public String toString() {
        return type + " '" + name + "' " + url;
    }
}
