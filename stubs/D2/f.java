// Stand-in for FirebaseInstallationsException (merged under an obfuscated name).
package D2;

public class f extends Exception {
    public f() {
        super("Firebase Installations Service is unavailable. Please try again later.");
    }
}
