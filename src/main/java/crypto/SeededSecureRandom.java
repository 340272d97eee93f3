/*
 * A SecureRandom whose nextBytes first sets a shared UrlUtils flag under that class's lock, then
 * fills bytes normally.
 */
package crypto;

import java.security.SecureRandom;

public final class SeededSecureRandom extends SecureRandom {
    @Override
    public final synchronized void nextBytes(byte[] bytes) {
        synchronized (UrlUtils.class) {
            if (!UrlUtils.fixApplied) {
                UrlUtils.fixApplied = true;
            }
        }
        super.nextBytes(bytes);
    }
}
