// Stand-in for Conceal's fixed-size byte array stream: writing past its size fails.
package streams;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Buffers writes in a fixed array; getBytes copies out only the bytes written.
 */
public class FixedSizeOutputStream extends OutputStream {
    private final byte[] buffer;
    private int count;

    public FixedSizeOutputStream(int size) {
        buffer = new byte[size];
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[] {(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        if (count + length > buffer.length) {
            throw new IOException("Buffer overflow");
        }
        System.arraycopy(data, offset, buffer, count, length);
        count += length;
    }

    public byte[] getBytes() {
        return Arrays.copyOf(buffer, count);
    }
}
