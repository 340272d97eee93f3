// Stand-in for Gson's ReflectionHelper.RecordHelper type (Gson keeps its instance private).
package jsonrecords;

public class RecordHelper {
}
