// Stand-in for Hawk's DataInfo: how a stored value's JSON is read back ('0' one object of
// keyClass, '1' a list, '2' a map of keyClass to valueClass, '3' a set).
package storage;

public class DataInfo {
    public final char dataType;
    public final Class keyClass;
    public final Class valueClass;

    public DataInfo(char dataType, Class keyClass, Class valueClass) {
        this.dataType = dataType;
        this.keyClass = keyClass;
        this.valueClass = valueClass;
    }
}
