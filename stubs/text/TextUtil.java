// Stand-in for the compiler-outlined string concatenation the merged build kept under this name.
package text;

public final class TextUtil {
    public static String concat(byte value, String prefix) {
        return prefix + value;
    }
}
