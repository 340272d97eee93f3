// Stand-in for ProfileInstaller's diagnostics callback, in the form the merged code implements.
package profiling;

import java.io.Serializable;

public interface DiagnosticsCallback {
    void onResultReceived(int code, Serializable data);

    void onDiagnosticReceived();
}
