// Stand-in for the classes that the merged build put under this one obfuscated name. Roles so
// far: Conceal's Crypto (h = the GCM algorithm), Conceal's GCM algorithm (g = the native
// library loader, h = the key chain), and the emoji EditText helper (h = the EditText).
package com.google.android.gms.internal.measurement;

import android.widget.EditText;
import crypto.CryptoPrefs;
import delegates.CheckedDelegate;
import nativecrypto.NativeCryptoLoader;

public class g1_2 {
    public Object g;
    public Object h;

    /** Conceal's Crypto over the key chain kept in the given preferences. */
    public g1_2(CryptoPrefs keyStore, NativeCryptoLoader loader) {
        this.g = loader;
        this.h = new g1_2(new CheckedDelegate(keyStore), loader);
    }

    /** Conceal's GCM algorithm. */
    public g1_2(CheckedDelegate keyChain, NativeCryptoLoader loader) {
        this.g = loader;
        this.h = keyChain;
    }

    public g1_2(EditText editText) {
        this.h = editText;
    }
}
