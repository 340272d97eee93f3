/*
 * A single class that plays many unrelated roles: the constructor's kind picks the role and builds
 * or stores the matching target, and each interface method casts target to the one type it needs,
 * so calling a method meant for another role fails with ClassCastException. The largest roles are
 * string encryption and decryption with a native GCM cipher, and parsing JSON strings into typed
 * objects, lists, maps and sets. The other roles forward connection callbacks to a coordinator
 * under its lock, release a latch when a task ends, log profile-install results, and route
 * analytics messages by level. They also answer layout-bound queries, wrap a ContentInfo, and
 * handle menu and swipe-dismiss actions. The one piece of shared state is the static instance
 * holding the native crypto loader, which every Context-built instance reuses.
 */
package crypto;

import accessibility.LegacyNodeProvider;
import accessibility.ModernNodeProvider;
import accessibility.NodeInfo;
import accessibility.ViewCommand;

import analytics.AnalyticsLog;
import analytics.AnalyticsLogBridge;
import analytics.AnalyticsRuntime;
import analytics.LogChannel;

import android.app.Service;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.z_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import apiclient.ConnectionListener;

import com.facebook.crypto.cipher.NativeGCMCipher;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.material.behavior.SwipeDismissBehavior;

import delegates.CheckedDelegate;

import entity.Entity;

import errors.CryptoException;

import inject.InstanceFactory;
import inject.InstanceProvider;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import com.google.gson.internal.ObjectConstructor;

import jsonrecords.RecordHelper;

import jsonreflect.ReflectionHelper;

import jsontypes.GenericTypeToken;

import menu.MenuBuilder;
import menu.MenuCallback;

import nativecrypto.NativeCryptoLoader;

import profiling.DiagnosticsCallback;

import recycler.BoundsCallback;
import recycler.LayoutManager;
import recycler.LayoutParams;

import storage.DataInfo;
import storage.Encryption;

import streams.FixedSizeOutputStream;
import streams.GcmInputStream;
import streams.GcmOutputStream;

import tasks.ConnectionCoordinator;
import tasks.ServiceBinding;
import tasks.ServiceClient;
import tasks.TaskListener;

import text.TextUtil;

import viewcompat.ContentInfoAccessor;
import viewcompat.ViewSupport;

import widget.ActionMenuView;
import widget.MenuItemClickListener;
import widget.MenuModeListener;
import widget.Toolbar;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Delegate whose role is selected by {@link #kind}; {@link #target} holds the object it works on.
 */
public class MultiRoleDelegate implements ContentInfoAccessor, ConnectionCallbacks, OnConnectionFailedListener, ViewCommand, ObjectConstructor, DiagnosticsCallback, Encryption, BoundsCallback, InstanceProvider, MenuCallback, MenuItemClickListener, TaskListener {
    /**
     * Created lazily under the class lock by the Context constructor; it is a kind-0 instance
     * whose target is the NativeCryptoLoader that every Context-built instance passes to its own
     * target.
     */
    public static MultiRoleDelegate sharedInstance;
    /**
     * Set once at construction; besides choosing what the int constructor builds, construct and
     * toString switch on it.
     */
    public final int kind;
    /**
     * Its type depends on kind; methods cast it without checking, so the creator must pair each
     * kind with the target its methods expect.
     */
    public Object target;

    /**
     * Kinds 5, 7, 24, 25 and 27 get their own targets (25 leaves target null); every other value,
     * including 0, gets a fresh native crypto loader.
     */
    public MultiRoleDelegate(int kind) {
        this.kind = kind;
        if (kind == 5) {
            // API 26 and above get the modern node provider; older releases get the legacy one,
            // and both receive this object.
            if (Build.VERSION.SDK_INT >= 26) {
                this.target = new ModernNodeProvider(this);
                return;
            } else {
                this.target = new LegacyNodeProvider(this);
                return;
            }
        }
        if (kind == 7) {
            // A count of 1 means whichever of onSuccess, onFailure or onCanceled runs first
            // releases every waiter.
            this.target = new CountDownLatch(1);
            return;
        }
        if (kind == 25) {
            return;
        }
        if (kind == 27) {
            // Members are held weakly, so objects that are garbage collected drop out, and the
            // synchronized wrapper lets several threads add and remove.
            this.target = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap()));
        } else if (kind != 24) {
            // The loader starts with library loading requested, nothing loaded yet and no link
            // error recorded.
            NativeCryptoLoader loader = new NativeCryptoLoader();
            loader.loadLibraries = true;
            loader.librariesLoaded = false;
            loader.linkError = null;
            new SeededSecureRandom();
            this.target = loader;
        } else {
            // The access-order flag makes iteration run from least to most recently accessed,
            // since a get moves its entry to the end.
            this.target = new LinkedHashMap(0, 0.75f, true);
        }
    }

    /**
     * Kind 13, the encryption role: the shared loader is created at most once even if several
     * threads build instances at the same time, and target combines the preferences with that
     * loader for encrypt and decrypt to use.
     */
    public MultiRoleDelegate(Context context) {
        this.kind = 13;
        CryptoPrefs cryptoPrefs = new CryptoPrefs(context);
        MultiRoleDelegate holder;
        synchronized (MultiRoleDelegate.class) {
            if (sharedInstance == null) {
                sharedInstance = new MultiRoleDelegate(0);
            }
            holder = sharedInstance;
        }
        this.target = new g1_2(cryptoPrefs, (NativeCryptoLoader) holder.target);
    }

    /**
     * Kind 14, the parsing role used by fromString; a null parser is rejected at once rather than
     * on first use.
     */
    public MultiRoleDelegate(CheckedDelegate parser) {
        this.kind = 14;
        if (parser != null) {
            this.target = parser;
        } else {
            throw new NullPointerException("Parser should not be null");
        }
    }

    /**
     * No checks: the caller must supply a target of the type the methods of that kind will cast
     * to.
     */
    public MultiRoleDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public MultiRoleDelegate(EditText editText) {
        this.kind = 8;
        this.target = new g1_2(editText);
    }

    /**
     * Kind 4: calling getClass throws NullPointerException on a null argument before it is stored.
     */
    public MultiRoleDelegate(ContentInfo contentInfo) {
        this.kind = 4;
        contentInfo.getClass();
        this.target = contentInfo;
    }

    /**
     * No virtual node is ever built; callers always get null.
     */
    public NodeInfo createNodeInfo(int virtualViewId) {
        return null;
    }

    /**
     * False when no client is bound; otherwise the client's own readiness decides.
     */
    public boolean isPending() {
        ServiceClient client = ((ServiceBinding) this.target).client;
        return client != null && client.isReady();
    }

    /**
     * No focused node is ever reported.
     */
    public NodeInfo findFocus(int focus) {
        return null;
    }

    /**
     * Every command is reported as not handled.
     */
    public boolean handleCommand(int i, int i2, Bundle bundle) {
        return false;
    }

    public void logMessage(int level, String message, List args, boolean alternate, boolean standard) {
        // Level 1 goes to verbose, 2 to the error channels, 4 to debug and 5 to the warning
        // channels; any other level, including 3, falls through to info.
        int index = level - 1;
        LogChannel channel;
        AnalyticsLogBridge bridge = (AnalyticsLogBridge) this.target;
        if (index != 0) {
            if (index != 1) {
                if (index != 3) {
                    if (index != 4) {
                        // Each branch calls checkInitialized on the runtime's log before reading
                        // one of its channels.
                        AnalyticsLog log = ((AnalyticsRuntime) bridge.runtime).log;
                        AnalyticsRuntime.checkInitialized(log);
                        channel = log.infoLog;
                    } else if (alternate) {
                        AnalyticsLog log = ((AnalyticsRuntime) bridge.runtime).log;
                        AnalyticsRuntime.checkInitialized(log);
                        channel = log.serviceWarningLog;
                    } else if (!standard) {
                        AnalyticsLog log = ((AnalyticsRuntime) bridge.runtime).log;
                        AnalyticsRuntime.checkInitialized(log);
                        channel = log.localWarningLog;
                    } else {
                        AnalyticsLog log = ((AnalyticsRuntime) bridge.runtime).log;
                        AnalyticsRuntime.checkInitialized(log);
                        channel = log.warningLog;
                    }
                } else {
                    AnalyticsLog log = ((AnalyticsRuntime) bridge.runtime).log;
                    AnalyticsRuntime.checkInitialized(log);
                    channel = log.debugLog;
                }
            } else if (alternate) {
                AnalyticsLog log = ((AnalyticsRuntime) bridge.runtime).log;
                AnalyticsRuntime.checkInitialized(log);
                channel = log.serviceErrorLog;
            } else if (!standard) {
                AnalyticsLog log = ((AnalyticsRuntime) bridge.runtime).log;
                AnalyticsRuntime.checkInitialized(log);
                channel = log.localErrorLog;
            } else {
                AnalyticsLog log = ((AnalyticsRuntime) bridge.runtime).log;
                AnalyticsRuntime.checkInitialized(log);
                channel = log.errorLog;
            }
        } else {
            AnalyticsLog log = ((AnalyticsRuntime) bridge.runtime).log;
            AnalyticsRuntime.checkInitialized(log);
            channel = log.verboseLog;
        }
        // One, two or three arguments are passed on with the message; an empty list or one with
        // four or more logs the message alone, and the arguments are dropped.
        int size = args.size();
        if (size == 1) {
            channel.logWithArg(args.get(0), message);
        } else if (size == 2) {
            channel.logWithArgs(args.get(0), args.get(1), message);
        } else if (size != 3) {
            channel.log(message);
        } else {
            channel.logFormatted(message, args.get(0), args.get(1), args.get(2));
        }
    }

    /**
     * The target must be a Service; the runtime for it is fetched with both extra arguments null.
     */
    public AnalyticsLog getLogger() {
        AnalyticsLog log = AnalyticsRuntime.getInstance((Service) this.target, null, null).log;
        AnalyticsRuntime.checkInitialized(log);
        return log;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // Nothing happens when the menu view has no mode listener set.
        MenuModeListener listener = ((ActionMenuView) this.target).mMenuBuilderCallback;
        if (listener != null) {
            listener.menuModeChanged(menu);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        // The listener must itself be a MultiRoleDelegate wrapping a Toolbar; providers are tried
        // in order and the first that reports true ends the loop with true, while a null listener
        // or no match gives false.
        MenuItemClickListener listener = ((ActionMenuView) this.target).mOnMenuItemClickListener;
        if (listener != null) {
            Iterator it = ((Toolbar) ((MultiRoleDelegate) listener).target).mMenuHostHelper.mMenuProviders.iterator();
            while (it.hasNext()) {
                if (((z_2) it.next()).a.p()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // The result is stored and checked while the coordinator's lock is held, and the finally
        // block releases it even if the check throws.
        ConnectionCoordinator coordinator = (ConnectionCoordinator) this.target;
        ReentrantLock reentrantLock = coordinator.lock;
        ReentrantLock reentrantLock2 = coordinator.lock;
        reentrantLock.lock();
        try {
            coordinator.result = ConnectionResult.RESULT_SUCCESS;
            ConnectionCoordinator.checkConnectionResult(coordinator);
        } finally {
            reentrantLock2.unlock();
        }
    }

    @Override
    public boolean perform(View view) {
        boolean rtl;
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.target;
        // Views the behavior does not allow to be dismissed are left untouched and the action
        // reports false.
        if (behavior.canSwipeDismissView(view)) {
            // reading the map makes sure the view helper class is initialized
            WeakHashMap animators = ViewSupport.animatorMap;
            // Layout direction 1 is right-to-left.
            if (view.getLayoutDirection() == 1) {
                rtl = true;
            } else {
                rtl = false;
            }
            int direction = behavior.swipeDirection;
            int sign;
            // The sign is -1 for direction 0 in right-to-left or direction 1 in left-to-right, and
            // +1 otherwise, including any other direction value; a 300-pixel-wide left-to-right
            // view with direction 0 moves 300 to the right.
            if ((direction == 0 && rtl) || (direction == 1 && !rtl)) {
                sign = -1;
            } else {
                sign = 1;
            }
            view.offsetLeftAndRight(sign * view.getWidth());
            // Once shifted a full width the view is also made fully transparent, so it is both off
            // its place and invisible.
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    @Override
    public void onResultReceived(int code, Serializable serializable)  {
        String str;
        // Code 9 and any unknown code map to an empty string, which is still logged.
        switch (code) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors with the payload as the throwable, so for those
        // codes the caller must pass a Throwable or null; the receiver records the code whatever
        // the branch.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", str);
        } else {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(code);
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public Object get() {
        // The factory's instance must be a Context; a null package name breaks the provider
        // contract and is reported as NullPointerException.
        String packageName = ((Context) ((InstanceFactory) this.target).instance).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public void onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public String encrypt(String key, String value) {
        try {
            // The key string is not the cipher key: it only becomes associated data, so decrypt
            // must be given the same key string or authentication fails.
            byte[] keyBytes = key.getBytes(Entity.CHARSET);
            Entity entity = new Entity();
            entity.bytes = keyBytes;
            // The value is encoded with the platform default charset, and decrypt decodes it the
            // same way.
            byte[] plainBytes = value.getBytes();
            g1_2 crypto = (g1_2) this.target;
            crypto.getClass();
            // Room is the plaintext length plus 30: 2 header bytes and 12 IV bytes leave 16 bytes
            // beyond the ciphertext, so a 5-byte value gets a 35-byte buffer.
            FixedSizeOutputStream output = new FixedSizeOutputStream(plainBytes.length + 30);
            g1_2 algorithm = (g1_2) crypto.h;
            output.write((byte) 1);
            output.write((byte) 2);
            CheckedDelegate keyChain = (CheckedDelegate) algorithm.h;
            CryptoPrefs cryptoPrefs = (CryptoPrefs) keyChain.delegate;
            // CryptoPrefs fixes config at 2, so this branch is the one taken.
            if (cryptoPrefs.config != 0) {
                // A fresh random IV per call means encrypting the same value twice gives different
                // output.
                byte[] iv = new byte[12];
                cryptoPrefs.secureRandom.nextBytes(iv);
                CheckedDelegate.checkLength("IV", iv, 12);
                NativeGCMCipher nativeGCMCipher = new NativeGCMCipher((NativeCryptoLoader) algorithm.g);
                nativeGCMCipher.encryptInit(keyChain.getCipherKey(), iv);
                output.write(iv);
                byte[] entityBytes = entity.bytes;
                byte[] versionBytes = {1};
                byte[] cipherIdBytes = {2};
                // The version byte, the cipher id and the key bytes are authenticated in this
                // order, and decrypt must feed them in the same order.
                nativeGCMCipher.updateAad(versionBytes, 1);
                nativeGCMCipher.updateAad(cipherIdBytes, 1);
                nativeGCMCipher.updateAad(entityBytes, entityBytes.length);
                GcmOutputStream cipherStream = new GcmOutputStream(output, nativeGCMCipher);
                cipherStream.write(plainBytes, 0, plainBytes.length);
                // The stream is closed before the buffer is read, so everything it writes when it
                // finishes is included in the encoded result.
                cipherStream.close();
                return Base64.encodeToString(output.getBytes(), 2);
            }
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String decrypt(String key, String value) throws CryptoException, IOException {
        byte[] keyBytes = key.getBytes(Entity.CHARSET);
        Entity entity = new Entity();
        entity.bytes = keyBytes;
        // The input must be NO_WRAP Base64 as encrypt produces.
        byte[] decode = Base64.decode(value, 2);
        g1_2 crypto = (g1_2) this.target;
        crypto.getClass();
        int length = decode.length;
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decode);
        g1_2 algorithm = (g1_2) crypto.h;
        // An empty input reads -1, which as a byte is not 1, so it is rejected as an unexpected
        // version.
        byte version = (byte) byteArrayInputStream.read();
        byte cipherId = (byte) byteArrayInputStream.read();
        // Only version 1 with cipher id 2 is accepted; any other header throws IOException naming
        // the bad byte.
        if (version == 1) {
            if (cipherId == 2) {
                byte[] iv = new byte[12];
                // readFully throws EOFException if fewer than 12 IV bytes follow the header.
                new DataInputStream(byteArrayInputStream).readFully(iv);
                NativeGCMCipher nativeGCMCipher = new NativeGCMCipher((NativeCryptoLoader) algorithm.g);
                nativeGCMCipher.decryptInit(((CheckedDelegate) algorithm.h).getCipherKey(), iv);
                byte[] entityBytes = entity.bytes;
                // The associated data is rebuilt from the header bytes actually read, which are 1
                // and 2 at this point, plus the caller's key bytes.
                byte[] versionBytes = {version};
                byte[] cipherIdBytes = {cipherId};
                nativeGCMCipher.updateAad(versionBytes, 1);
                nativeGCMCipher.updateAad(cipherIdBytes, 1);
                nativeGCMCipher.updateAad(entityBytes, entityBytes.length);
                GcmInputStream cipherStream = new GcmInputStream(byteArrayInputStream, nativeGCMCipher);
                // The 30 bytes of overhead are subtracted back, so a 35-byte encoded payload
                // leaves room for a 5-byte plaintext.
                FixedSizeOutputStream output = new FixedSizeOutputStream(length - 30);
                byte[] buffer = new byte[1024];
                while (true) {
                    // The ciphertext is drained in 1024-byte chunks until read returns -1.
                    int read = cipherStream.read(buffer, 0, 1024);
                    if (read != -1) {
                        output.write(buffer, 0, read);
                    } else {
                        // The string is built only after the stream reaches its end and is closed,
                        // so a failure raised there prevents any plaintext from being returned.
                        cipherStream.close();
                        return new String(output.getBytes());
                    }
                }
            } else {
                throw new IOException(TextUtil.concat(cipherId, "Unexpected cipher ID "));
            }
        } else {
            throw new IOException(TextUtil.concat(version, "Unexpected crypto version "));
        }
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) this.target;
    }

    @Override
    public View getChildAt(int index) {
        return ((LayoutManager) this.target).getChildAt(index);
    }

    @Override
    public int getParentEnd() {
        LayoutManager manager = (LayoutManager) this.target;
        // The end bound is the manager's width minus its right padding, the point past which
        // children are clipped.
        return manager.width - manager.getPaddingRight();
    }

    @Override
    public int getParentStart() {
        return ((LayoutManager) this.target).getPaddingLeft();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public int getChildEnd(View view) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        ((LayoutManager) this.target).getClass();
        // A child's end includes its decoration inset and its margin: right 200, inset 4 and
        // margin 8 give 212.
        return view.getRight() + ((LayoutParams) view.getLayoutParams()).decorInsets.right + params.rightMargin;
    }

    @Override
    public int getChildStart(View view) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        ((LayoutManager) this.target).getClass();
        // A child's start is pushed left by its inset and margin: left 40, inset 4 and margin 8
        // give 28.
        return view.getLeft() - ((LayoutParams) view.getLayoutParams()).decorInsets.left - params.leftMargin;
    }

    @Override
    public Object construct() {
        switch (this.kind) {
            // Kind 10 holds a Type: only a parameterized type whose first argument is a Class can
            // give an EnumMap, while a raw type or a wildcard or variable argument throws
            // JsonIOException.
            case 10:
                Type type = (Type) this.target;
                if (type instanceof ParameterizedType) {
                    Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (type2 instanceof Class) {
                        return new EnumMap((Class) type2);
                    }
                    throw new JsonIOException("Invalid EnumMap type: " + type.toString());
                }
                throw new JsonIOException("Invalid EnumMap type: " + type.toString());
            default:
                // Every other kind holds a no-argument Constructor, and each reflection failure is
                // rethrown as RuntimeException.
                Constructor constructor = (Constructor) this.target;
                try {
                    return constructor.newInstance(new Object[0]);
                } catch (IllegalAccessException e) {
                    // reading the field makes sure the reflection helper class is initialized
                    RecordHelper recordHelper = ReflectionHelper.RECORD_HELPER;
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                } catch (InstantiationException e) {
                    // InstantiationException arises for instance when the class is abstract.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e);
                } catch (InvocationTargetException e2) {
                    // The exception the constructor itself threw is attached as the cause, not the
                    // reflective wrapper.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e2.getCause());
                }
        }
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        ConnectionCoordinator coordinator = (ConnectionCoordinator) this.target;
        ReentrantLock reentrantLock = coordinator.lock;
        ReentrantLock reentrantLock2 = coordinator.lock;
        reentrantLock.lock();
        try {
            // Unlike onConnected, the result stored is whatever failure the caller passed.
            coordinator.result = connectionResult;
            ConnectionCoordinator.checkConnectionResult(coordinator);
        } finally {
            reentrantLock2.unlock();
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 4:
                // Only kind 4 prints its wrapped ContentInfo; other kinds use the default Object
                // text.
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void onFailure(Exception exception) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        ConnectionCoordinator coordinator = (ConnectionCoordinator) this.target;
        ReentrantLock reentrantLock = coordinator.lock;
        ReentrantLock reentrantLock2 = coordinator.lock;
        reentrantLock.lock();
        try {
            // Calls alternate: the first suspension sets the flag and goes to the coordinator's
            // callbacks, and a second one while the flag is still set clears it and goes to
            // handleSuspension instead.
            if (coordinator.suspended) {
                coordinator.suspended = false;
                ConnectionCoordinator.handleSuspension(coordinator, cause);
                return;
            }
            coordinator.suspended = true;
            coordinator.callbacks.onConnectionSuspended(cause);
        } finally {
            reentrantLock2.unlock();
        }
    }

    public Object fromString(String value, DataInfo dataInfo) {
        // The type code picks the shape: '0' a single object, '1' a list, '2' a map, '3' a set,
        // and any other code returns null.
        char dataType = dataInfo.dataType;
        CheckedDelegate parser = (CheckedDelegate) this.target;
        Class keyClass = dataInfo.keyClass;
        switch (dataType) {
            case '0':
                return parser.fromJson(value, keyClass);
            case '1':
                // With no element class the list comes back empty and the string is not parsed.
                if (keyClass == null) {
                    return new ArrayList();
                }
                // Elements are first parsed with the generic token type, then each is written back
                // to JSON and parsed again as keyClass, replacing it in place.
                List list = (List) parser.fromJson(value, new GenericTypeToken().type);
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    list.set(i, parser.fromJson(((Gson) parser.delegate).toJson(list.get(i)), keyClass));
                }
                return list;
            case '2':
                HashMap hashMap = new HashMap();
                // Both key and value classes are required; without them an empty map is returned
                // without parsing, and keys that become equal after conversion keep the last
                // value.
                if (keyClass != null && dataInfo.valueClass != null) {
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) parser.fromJson(value, new GenericTypeToken().type)).entrySet()) {
                        Gson gson = (Gson) parser.delegate;
                        hashMap.put(parser.fromJson(gson.toJson(entry.getKey()), keyClass), parser.fromJson(gson.toJson(entry.getValue()), dataInfo.valueClass));
                    }
                }
                return hashMap;
            case '3':
                HashSet hashSet = new HashSet();
                // Elements that become equal after conversion to keyClass collapse into one.
                if (keyClass != null) {
                    Iterator it = ((Collection) parser.fromJson(value, new GenericTypeToken().type)).iterator();
                    while (it.hasNext()) {
                        hashSet.add(parser.fromJson(((Gson) parser.delegate).toJson(it.next()), keyClass));
                    }
                }
                return hashSet;
            default:
                return null;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable escapes as-is; the return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
