// Stand-in for Firebase Installations (merged under an obfuscated name) and the server it talks
// to, which can't be had here: the entry store c, the token check d, the listeners k, the cached
// id j. The backend assigns an id on registration and answers with backendStatus, or is
// unreachable.
package D2;

import E2.b;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class d_2 {
    public static final Object m = new Object();
    public final m2.f a;
    public final Store c = new Store();
    public final TokenCheck d = new TokenCheck();
    public final Set<Object> k = new HashSet<>();
    public String j;
    public int backendStatus = 4;
    public boolean backendReachable = true;
    public final List<Object> reported = new ArrayList<>();

    public d_2(m2.f app) {
        this.a = app;
    }

    /** Loads the registered id into the cache. */
    public void a() {
        a.a();
        b entry = c.J();
        if (entry.b == 4) {
            synchronized (this) {
                j = entry.a;
            }
        }
    }

    /** Fetches a new auth token for a registered entry. */
    public b b(b entry) throws f {
        return call(entry.a);
    }

    /** Registers the entry's id, making one when it has none. */
    public b g(b entry) throws f {
        return call(entry.a == null ? UUID.randomUUID().toString() : entry.a);
    }

    private b call(String id) throws f {
        if (!backendReachable) {
            throw new f();
        }
        return new b(id, backendStatus);
    }

    public void h(Exception exception) {
        reported.add(exception);
    }

    public void i(b entry) {
        reported.add(entry);
    }

    /** The persisted entry; a fresh install has none generated yet. */
    public static final class Store {
        private b entry = new b(null, 2);

        public b J() {
            return entry;
        }

        public void C(b updated) {
            entry = updated;
        }
    }

    /** Whether a registered entry's auth token has expired. */
    public static final class TokenCheck {
        public boolean expired;

        public boolean a(b entry) {
            return entry.b != 4 || expired;
        }
    }
}
