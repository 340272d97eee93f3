// Stand-in for the measurement library's base class of ErrorWrapper (merged under an obfuscated
// name); nothing reads a member of it.
package U2;

public class a_2 {
}
