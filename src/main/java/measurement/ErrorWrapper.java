/*
 * Final subclass of U2.a_2 that adds no members of its own.
 */
package measurement;

public final class ErrorWrapper extends U2.a_2 {
}
