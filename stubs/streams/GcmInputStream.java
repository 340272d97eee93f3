// Stand-in for Conceal's cipher input stream: decrypts the rest of its source, the last 16 bytes
// being the tag; a value that fails the tag check fails with an IOException.
package streams;

import com.facebook.crypto.cipher.NativeGCMCipher;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

/**
 * Unlike Conceal's stream, which decrypts as it reads, this stub reads and decrypts the whole
 * source on the first read, where a failing tag surfaces.
 */
public class GcmInputStream extends InputStream {
    private final InputStream in;
    private final NativeGCMCipher cipher;
    private ByteArrayInputStream plain;

    public GcmInputStream(InputStream in, NativeGCMCipher cipher) {
        this.in = in;
        this.cipher = cipher;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (plain == null) {
            byte[] data = in.readAllBytes();
            try {
                byte[] head = cipher.update(data, 0, data.length);
                byte[] tail = cipher.doFinal();
                byte[] all = new byte[head.length + tail.length];
                System.arraycopy(head, 0, all, 0, head.length);
                System.arraycopy(tail, 0, all, head.length, tail.length);
                plain = new ByteArrayInputStream(all);
            } catch (GeneralSecurityException e) {
                throw new IOException("The value failed the GCM tag check", e);
            }
        }
        return plain.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
