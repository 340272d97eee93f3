// Stand-in for a Play services connection listener (merged under an invented name): the
// connection it reports to.
package apiclient;

public class ConnectionListener {
    public final ApiConnection handler;

    public ConnectionListener(ApiConnection handler) {
        this.handler = handler;
    }
}
