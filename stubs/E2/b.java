// Stand-in for Firebase Installations' persisted entry (merged under an obfuscated name): a the
// installation id, b the status (1 unregistered, 2 not generated, 3 attempt migration,
// 4 registered, 5 register error).
package E2;

public class b {
    public final String a;
    public final int b;

    public b(String id, int status) {
        this.a = id;
        this.b = status;
    }
}
