// Stand-in for two library classes that the merged build put under this one invented name:
// Conceal's checked key chain over the "crypto.KEY_256" preferences (delegate = CryptoPrefs),
// and Hawk's Gson parser (delegate = Gson).
package delegates;

import android.util.Base64;
import com.google.gson.Gson;
import crypto.CryptoPrefs;
import java.lang.reflect.Type;

public class CheckedDelegate {
    private static final String CIPHER_KEY = "cipher_key";
    public final Object delegate;

    public CheckedDelegate(Object delegate) {
        this.delegate = delegate;
    }

    /** The 256-bit key: read from the preferences once, or made and kept there the first time. */
    public byte[] getCipherKey() {
        CryptoPrefs keyStore = (CryptoPrefs) delegate;
        synchronized (keyStore) {
            if (!keyStore.keyLoaded) {
                String stored = keyStore.prefs.getString(CIPHER_KEY, null);
                if (stored == null) {
                    keyStore.key = new byte[32];
                    keyStore.secureRandom.nextBytes(keyStore.key);
                    keyStore.prefs.edit().putString(CIPHER_KEY, Base64.encodeToString(keyStore.key, Base64.NO_WRAP)).commit();
                } else {
                    keyStore.key = Base64.decode(stored, Base64.NO_WRAP);
                }
                keyStore.keyLoaded = true;
            }
            checkLength("Key", keyStore.key, 32);
            return keyStore.key;
        }
    }

    public static void checkLength(String name, byte[] data, int expected) {
        if (data.length != expected) {
            throw new IllegalStateException(name + " should be " + expected + " bytes long but is " + data.length);
        }
    }

    public Object fromJson(String json, Class type) {
        return ((Gson) delegate).fromJson(json, type);
    }

    public Object fromJson(String json, Type type) {
        return ((Gson) delegate).fromJson(json, type);
    }
}
