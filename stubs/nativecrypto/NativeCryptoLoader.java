// Stand-in for Conceal's native crypto library loader: the GCM stand-in needs no native
// library, so the first cipher marks it loaded.
package nativecrypto;

public class NativeCryptoLoader {
    public boolean loadLibraries;
    public boolean librariesLoaded;
    public Throwable linkError;
}
