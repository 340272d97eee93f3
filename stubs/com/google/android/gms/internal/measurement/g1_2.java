// Stand-in for the classes that the merged build put under this one obfuscated name. Roles so
// far: Conceal's Crypto (h = the GCM algorithm), Conceal's GCM algorithm (g = the native
// library loader, h = the key chain), and the emoji EditText helper (h = the EditText).
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.widget.EditText;
import crypto.CryptoPrefs;
import delegates.CheckedDelegate;
import measurement.SessionTracker;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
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

    public g1_2(SessionTracker tracker) {
        this.h = tracker;
    }

    private g1_2(FileChannel channel, FileLock lock) {
        this.g = channel;
        this.h = lock;
    }

    /** Takes the cross-process lock on generatefid.lock, or returns null when it can't. */
    public static g1_2 c(Context context) {
        try {
            FileChannel channel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
            return new g1_2(channel, channel.lock());
        } catch (IOException | Error e) {
            return null;
        }
    }

    /** Releases the cross-process lock and closes its file. */
    public void L() {
        try {
            ((FileLock) h).release();
            ((FileChannel) g).close();
        } catch (IOException ignored) {
        }
    }
}
