package crypto;

/**
 * The app's URL settings and the crypto flags kept beside them.
 */
public final class UrlUtils {
    /** Set once the secure random has been seeded (see SeededSecureRandom). */
    public static boolean fixApplied;
}
