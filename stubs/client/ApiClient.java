// Stand-in for a Play services API client (merged under an invented name): connected until
// disconnected, with the reason kept.
package client;

public class ApiClient {
    public boolean connected = true;
    public String disconnectReason;

    public void disconnect(String reason) {
        connected = false;
        disconnectReason = reason;
    }
}
