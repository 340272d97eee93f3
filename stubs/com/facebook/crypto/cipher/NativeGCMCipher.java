// Stand-in for Conceal's NativeGCMCipher, which is served but works only with its native
// library: AES-GCM with a 128-bit tag through javax.crypto.
package com.facebook.crypto.cipher;

import errors.CryptoException;
import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import nativecrypto.NativeCryptoLoader;

public class NativeGCMCipher {
    private final Cipher cipher;

    public NativeGCMCipher(NativeCryptoLoader loader) throws CryptoException {
        try {
            cipher = Cipher.getInstance("AES/GCM/NoPadding");
        } catch (GeneralSecurityException e) {
            throw new CryptoException("AES/GCM not available", e);
        }
        loader.librariesLoaded = true;
    }

    public void encryptInit(byte[] key, byte[] iv) throws CryptoException {
        init(Cipher.ENCRYPT_MODE, key, iv);
    }

    public void decryptInit(byte[] key, byte[] iv) throws CryptoException {
        init(Cipher.DECRYPT_MODE, key, iv);
    }

    private void init(int mode, byte[] key, byte[] iv) throws CryptoException {
        try {
            cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        } catch (GeneralSecurityException e) {
            throw new CryptoException("Cipher init failed", e);
        }
    }

    public void updateAad(byte[] data, int length) {
        cipher.updateAAD(data, 0, length);
    }

    public byte[] update(byte[] data, int offset, int length) {
        byte[] out = cipher.update(data, offset, length);
        return out == null ? new byte[0] : out;
    }

    /** Encrypting, the rest of the output and the tag; decrypting, the rest of the plaintext once the tag checks. */
    public byte[] doFinal() throws GeneralSecurityException {
        return cipher.doFinal();
    }
}
