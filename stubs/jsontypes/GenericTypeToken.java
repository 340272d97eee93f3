// Stand-in for the anonymous Gson TypeToken subclasses of Hawk's converter: the collection is
// parsed untyped, and the caller parses each element again as its class.
package jsontypes;

import java.lang.reflect.Type;

public class GenericTypeToken {
    public final Type type = Object.class;
}
