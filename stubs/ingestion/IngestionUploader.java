// Stand-in for the Chime SDK's event buffer sender (not served): upload() is its suspend send in
// static form, re-entered by ExtractContinuation; it moves the buffered records to the sent ones.
package ingestion;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;

public class IngestionUploader {
    public final List<IngestionRecord> buffered = new ArrayList<>();
    public final List<IngestionRecord> sent = new ArrayList<>();

    public static Object upload(IngestionUploader receiver, Object unused, ExtractContinuation continuation) {
        continuation.owner = receiver;
        continuation.items = new ArrayList<>(receiver.buffered);
        receiver.sent.addAll(continuation.items);
        receiver.buffered.clear();
        return Unit.INSTANCE;
    }
}
