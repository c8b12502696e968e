/*
 * Keeps the most recent search texts, newest first, as a JSON list of strings under one
 * preferences key. saveSearch loads the list, moves or inserts the text at the front, trims the
 * list to eight entries and writes it back. loadHistory parses the stored value.
 */
package belmevo.app.uikit.history;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import belmevo.app.fundamental.settings.AppSettings;

public class SearchHistory extends AppSettings {
    public SearchHistory(SharedPreferences settings) {
        super(settings);
    }


    public void saveSearch(String text) {
        ArrayList<String> history = loadHistory();
        // A repeated search is removed first so that it moves to the front instead of appearing
        // twice, e.g. [b, a] plus a becomes [a, b].
        if (history.contains(text)) {
            history.remove(text);
        }
        //最多保留8条，最新的排在最前
        if (history.size() == 8) {
            history.remove(7);
        }
        history.add(0, text);
        putString("SHARE_PREFERENCES_LATEST_DEAL_SEARCH", new GsonBuilder().create().toJson(history));
    }

    @NonNull
    public java.util.ArrayList<String> loadHistory() {
        String json = getString("SHARE_PREFERENCES_LATEST_DEAL_SEARCH", "");
        // A missing or empty value returns a new empty list without parsing.
        if (TextUtils.isEmpty(json)) {
            return new java.util.ArrayList<>();
        }
        // The TypeToken carries the element type, so Gson builds an ArrayList of String rather
        // than a raw list.
        return new GsonBuilder().create().fromJson(json, new TypeToken<java.util.ArrayList<String>>() {
        }.getType());
    }
}
