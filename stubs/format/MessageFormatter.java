// Stand-in for the compiler-outlined data-class hash step that the merged build kept under
// this name: (acc + s.hashCode()) * mul.
package format;

public final class MessageFormatter {
    public static int mixHash(String s, int acc, int mul) {
        return (acc + s.hashCode()) * mul;
    }
}
