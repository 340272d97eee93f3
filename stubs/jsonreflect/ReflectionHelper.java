// Stand-in for the members of Gson's ReflectionHelper that the merged code reads; Gson keeps
// RECORD_HELPER private, and constructorToString is handed on to Gson.
package jsonreflect;

import java.lang.reflect.Constructor;
import jsonrecords.RecordHelper;

public final class ReflectionHelper {
    public static final RecordHelper RECORD_HELPER = new RecordHelper();

    public static String constructorToString(Constructor constructor) {
        return com.google.gson.internal.reflect.ReflectionHelper.constructorToString(constructor);
    }
}
