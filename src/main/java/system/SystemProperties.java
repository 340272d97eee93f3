package system;

import java.lang.reflect.Method;

/**
 * Reads a system property through the platform's hidden SystemProperties; an empty string when it
 * is unset or can't be read.
 */
public final class SystemProperties {
    public static String get(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null ? "" : value;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return "";
        }
    }
}
