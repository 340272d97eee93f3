/*
 * Tests AppPreferences, a static store kept in SharedPreferences, and the MultiRoleDelegate that
 * encrypts its values. The @Before step drops the static store and calls init again, so each test
 * starts with a newly built store. String, boolean, list, map and set values round-trip through
 * put and store.get, while the raw preference string never contains the plain text. The second
 * test checks the ciphertext layout, and that decrypt throws IOException for a wrong version byte,
 * a wrong cipher id or a different key name.
 */
package storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.util.Base64;
import crypto.MultiRoleDelegate;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        // store is static, so without this reset a store built by an earlier test would carry
        // over.
        AppPreferences.store = null;
        AppPreferences.init(app);
    }

    @Test
    public void valuesOfEachTypeComeBackAndAreStoredEncrypted() {
        AppPreferences.put("token-123", "userToken");
        AppPreferences.put(true, "boasVindas");
        AppPreferences.put(Arrays.asList(1, 2, 3), "list");
        Map<String, Long> map = new HashMap<>();
        map.put("a", 7L);
        AppPreferences.put(map, "map");
        AppPreferences.put(new HashSet<>(Arrays.asList("x", "y")), "set");

        assertEquals("token-123", AppPreferences.store.get("userToken"));
        assertEquals(Boolean.TRUE, AppPreferences.store.get("boasVindas"));
        assertEquals(Arrays.asList(1, 2, 3), AppPreferences.store.get("list"));
        assertEquals(map, AppPreferences.store.get("map"));
        assertEquals(new HashSet<>(Arrays.asList("x", "y")), AppPreferences.store.get("set"));
        // Reading the "AppPreferences" file directly shows the stored form, which must not contain
        // the plain token.
        String raw = app.getSharedPreferences("AppPreferences", 0).getString("userToken", "");
        assertFalse(raw.contains("token-123"));

        AppPreferences.store.delete("userToken");
        assertNull(AppPreferences.store.get("userToken"));
        // Putting null leaves get returning null, the same result as delete.
        AppPreferences.put(null, "boasVindas");
        assertNull(AppPreferences.store.get("boasVindas"));
        AppPreferences.store.clear();
        assertNull(AppPreferences.store.get("list"));
    }

    @Test
    public void keyOutlivesTheProcessAndDecryptRefusesForeignInput() throws Exception {
        MultiRoleDelegate conceal = new MultiRoleDelegate(app);
        String cipherText = conceal.encrypt("k", "valor");
        // a new delegate reads the same key back from the key preferences
        assertEquals("valor", new MultiRoleDelegate(app).decrypt("k", cipherText));
        // Base64 flag 2 is NO_WRAP. The decoded length is two header bytes plus 28 bytes of
        // overhead around the text, so "valor" gives 2 + 12 + 5 + 16 = 35 bytes.
        assertEquals(2 + 12 + "valor".length() + 16, Base64.decode(cipherText, 2).length);

        byte[] bytes = Base64.decode(cipherText, 2);
        bytes[0] = 3;
        assertRefused(conceal, "k", bytes, "Unexpected crypto version 3");
        // Restoring the version to 1 lets decrypt get past the version check and reach the cipher
        // id check.
        bytes[0] = 1;
        bytes[1] = 5;
        assertRefused(conceal, "k", bytes, "Unexpected cipher ID 5");
        // The untouched ciphertext made under "k" must still be refused under "other", so the key
        // name takes part in decryption.
        assertRefused(conceal, "other", Base64.decode(cipherText, 2), null);
    }

    private static void assertRefused(MultiRoleDelegate conceal, String key, byte[] bytes, String message) throws Exception {
        try {
            conceal.decrypt(key, Base64.encodeToString(bytes, 2));
            fail();
        } catch (IOException expected) {
            // A null message accepts any IOException.
            assertTrue(message == null || message.equals(expected.getMessage()));
        }
    }
}
