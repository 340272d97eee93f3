// Stand-in for Conceal's Entity: the name whose bytes (UTF-16) authenticate a value.
package entity;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Entity {
    public static final Charset CHARSET = StandardCharsets.UTF_16;
    public byte[] bytes;
}
