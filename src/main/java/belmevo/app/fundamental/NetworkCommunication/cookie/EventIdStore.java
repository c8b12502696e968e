/*
 * Persists HTTP cookies in SharedPreferences behind a CookieStore, which a CookieManager accepting
 * all cookies makes the java.net default. init() must run before put(), contains(name) or
 * getString(); these use the static store and throw a NullPointerException while it is null.
 * Reading goes through getCookies(), which prunes expired cookies from memory and disk as it goes.
 * Every write first drops the cookie with the same name, domain and path.
 */
package belmevo.app.fundamental.NetworkCommunication.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 会话Cookie存储: installs the process-wide CookieManager over a cookie store kept in
 * SharedPreferences, so the session (the uid cookie) survives restarts. Cookies put here directly
 * carry no domain and go with requests to every host.
 */
public class EventIdStore {
    private static final String PREFERENCES_NAME = "event_id_store";
    private static PersistentStore store;

    /**
     * Installs the store as the default CookieHandler; later calls do nothing.
     */
    public static synchronized void init(Context context) {
        if (store != null) {
            return;
        }
        // The store loads the saved cookies in its constructor, before the manager is installed,
        // so the first request already sees them.
        store = new PersistentStore(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
        CookieHandler.setDefault(new CookieManager(store, CookiePolicy.ACCEPT_ALL));
    }

    /**
     * Bypasses CookieManager. The cookie has no domain and HttpCookie's default max age of -1, so
     * it is saved with expiry -1, and a second put of the same name replaces the first.
     */
    public static void put(String name, String value) {
        HttpCookie cookie = new HttpCookie(name, value);
        cookie.setPath("/");
        cookie.setVersion(0);
        store.add(null, cookie);
    }

    public static boolean contains(String name) {
        return contains(store, name);
    }

    public static boolean contains(CookieStore cookieStore, String name) {
        return find(cookieStore, name) != null;
    }

    /**
     * The value of the named cookie, or null when there is none.
     */
    public static String getString(String name) {
        HttpCookie cookie = find(store, name);
        return cookie == null ? null : cookie.getValue();
    }

    /**
     * Loops over the list getCookies() returns. For PersistentStore this is a fresh copy, so
     * removing inside the loop is fine.
     */
    public static void remove(CookieStore cookieStore, String name) {
        for (HttpCookie cookie : cookieStore.getCookies()) {
            if (name.equals(cookie.getName())) {
                cookieStore.remove(null, cookie);
            }
        }
    }

    /**
     * First match by name in list order; a second cookie with the same name under another domain
     * or path is not seen.
     */
    private static HttpCookie find(CookieStore cookieStore, String name) {
        for (HttpCookie cookie : cookieStore.getCookies()) {
            if (name.equals(cookie.getName())) {
                return cookie;
            }
        }
        return null;
    }

    /**
     * Cookies by name, domain and path; each is saved as one preference entry
     * "domain;path;expiry;value" under the key "name;domain;path" (expiry -1 for a session cookie).
     */
    private static class PersistentStore implements CookieStore {
        private final SharedPreferences preferences;
        private final List<HttpCookie> cookies = new ArrayList<>();

        PersistentStore(SharedPreferences preferences) {
            this.preferences = preferences;
            long now = System.currentTimeMillis();
            for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
                // The limit of 4 keeps any ';' in the value inside parts[3]. Example:
                // "a.org;/;-1;x;y" gives ["a.org", "/", "-1", "x;y"]. Entries of fewer parts are
                // skipped.
                String[] parts = String.valueOf(entry.getValue()).split(";", 4);
                if (parts.length != 4) {
                    continue;
                }
                String key = entry.getKey();
                HttpCookie cookie = new HttpCookie(key.substring(0, key.indexOf(';')), parts[3]);
                // Empty fields were written for null domain or path and are read back as null.
                cookie.setDomain(parts[0].isEmpty() ? null : parts[0]);
                cookie.setPath(parts[1].isEmpty() ? null : parts[1]);
                cookie.setVersion(0);
                // A non-numeric expiry throws NumberFormatException out of the constructor, and so
                // out of init().
                long expiry = Long.parseLong(parts[2]);
                if (expiry >= 0) {
                    // Remaining lifetime in whole seconds: an expiry 90 500 ms ahead gives 90. A
                    // past expiry gives 0, which hasExpired() counts as expired, so the cookie is
                    // skipped. An expiry of -1 sets no max age, and the cookie is kept.
                    cookie.setMaxAge(Math.max(0, (expiry - now) / 1000));
                }
                if (!cookie.hasExpired()) {
                    cookies.add(cookie);
                }
            }
        }

        /**
         * Cookie identity: the name as given, plus the domain and path lower-cased, each empty
         * when null. Example: uid with no domain and path "/" gives "uid;;/".
         */
        private static String key(HttpCookie cookie) {
            return cookie.getName() + ";" + nullToEmpty(cookie.getDomain()) + ";" + nullToEmpty(cookie.getPath());
        }

        private static String nullToEmpty(String s) {
            return s == null ? "" : s.toLowerCase();
        }

        private static boolean same(HttpCookie a, HttpCookie b) {
            return key(a).equals(key(b));
        }

        @Override
        public synchronized void add(URI uri, HttpCookie cookie) {
            // Removing first lets a re-added cookie replace the old one. An expired one, such as a
            // server deleting a cookie with max age 0, then only removes.
            removeSame(cookie);
            if (cookie.hasExpired()) {
                return;
            }
            cookies.add(cookie);
            // Turns the relative max age into an absolute time: max age 3600 saved at time T
            // stores T + 3 600 000. A session cookie's -1 stays -1.
            long expiry = cookie.getMaxAge() < 0 ? -1 : System.currentTimeMillis() + cookie.getMaxAge() * 1000;
            preferences.edit().putString(key(cookie), nullToEmpty(cookie.getDomain()) + ";"
                    + (cookie.getPath() == null ? "" : cookie.getPath()) + ";" + expiry + ";" + cookie.getValue()).apply();
        }

        private boolean removeSame(HttpCookie cookie) {
            boolean removed = false;
            // Walking backwards keeps index-based removal from skipping the next element.
            for (int i = cookies.size() - 1; i >= 0; i--) {
                if (same(cookies.get(i), cookie)) {
                    cookies.remove(i);
                    removed = true;
                }
            }
            // The preference entry is removed even when nothing matched in memory.
            preferences.edit().remove(key(cookie)).apply();
            return removed;
        }

        /**
         * Cookies without a domain, and those whose domain matches the host.
         */
        @Override
        public synchronized List<HttpCookie> get(URI uri) {
            List<HttpCookie> result = new ArrayList<>();
            String host = uri.getHost();
            // Going through getCookies() prunes expired cookies as a side effect.
            for (HttpCookie cookie : getCookies()) {
                String domain = cookie.getDomain();
                // A null host matches neither test, so only cookies without a domain are returned
                // for it.
                if (domain == null || domain.equalsIgnoreCase(host) || HttpCookie.domainMatches(domain, host)) {
                    result.add(cookie);
                }
            }
            return result;
        }

        @Override
        public synchronized List<HttpCookie> getCookies() {
            List<HttpCookie> result = new ArrayList<>();
            // Backwards for safe removal; inserting at index 0 keeps the result in stored order.
            for (int i = cookies.size() - 1; i >= 0; i--) {
                HttpCookie cookie = cookies.get(i);
                if (cookie.hasExpired()) {
                    removeSame(cookie);
                } else {
                    result.add(0, cookie);
                }
            }
            return result;
        }

        @Override
        public List<URI> getURIs() {
            return new ArrayList<>();
        }

        @Override
        public synchronized boolean remove(URI uri, HttpCookie cookie) {
            // The URI is ignored. The result tells whether a cookie with the same name, domain and
            // path was in memory.
            return removeSame(cookie);
        }

        @Override
        public synchronized boolean removeAll() {
            boolean had = !cookies.isEmpty();
            cookies.clear();
            // clear() wipes every entry of this preferences file, not only those written as
            // cookies.
            preferences.edit().clear().apply();
            return had;
        }
    }
}
