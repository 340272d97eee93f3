// Stand-in for Hawk's Encryption interface, with the members MultiRoleDelegate implements.
package storage;

import errors.CryptoException;
import java.io.IOException;

public interface Encryption {
    String encrypt(String key, String value);

    String decrypt(String key, String value) throws CryptoException, IOException;
}
