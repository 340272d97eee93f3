// Stand-in for Conceal's cipher output stream: encrypts what is written, and writes the tag on
// close.
package streams;

import com.facebook.crypto.cipher.NativeGCMCipher;
import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

/**
 * Passes each write through the cipher and, on close, writes doFinal's output before closing the
 * target.
 */
public class GcmOutputStream extends OutputStream {
    private final OutputStream out;
    private final NativeGCMCipher cipher;

    public GcmOutputStream(OutputStream out, NativeGCMCipher cipher) {
        this.out = out;
        this.cipher = cipher;
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[] {(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        out.write(cipher.update(data, offset, length));
    }

    @Override
    public void close() throws IOException {
        try {
            out.write(cipher.doFinal());
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        out.close();
    }
}
