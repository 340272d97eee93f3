// Stand-in for Conceal's checked crypto exception.
package errors;

public class CryptoException extends Exception {
    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
