// Stand-in for the compiler-outlined string concatenation merged under this obfuscated name.
package E2;

public final class d_2 {
    public static String h(int value, String prefix) {
        return prefix + value;
    }
}
