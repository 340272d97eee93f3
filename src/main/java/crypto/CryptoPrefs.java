/*
 * Keeps a context's preferences file, a random source for IVs, a key buffer with a loaded flag,
 * and a fixed non-zero config value.
 */
package crypto;

import android.content.Context;
import android.content.SharedPreferences;

public final class CryptoPrefs {
    public final SeededSecureRandom secureRandom;
    public final SharedPreferences prefs;
    public byte[] key;

    public CryptoPrefs(Context context) {
        this.prefs = context.getSharedPreferences("crypto.".concat("KEY_256"), 0);
        this.secureRandom = new SeededSecureRandom();
    }

    public final int config = 2;
    public boolean keyLoaded;
}
