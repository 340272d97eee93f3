// Stand-in for a flow collector of the Chime SDK (not served): collect() is its suspend form,
// re-entered by ResultContinuation with the value that resumed it, which it keeps.
package widget;

import ingestion.ResultContinuation;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;

public class ResultProducer {
    public final List<Object> collected = new ArrayList<>();

    public Object collect(Object value, ResultContinuation continuation) {
        continuation.sink = this;
        collected.add(value != null ? value : continuation.lastResult);
        return Unit.INSTANCE;
    }
}
