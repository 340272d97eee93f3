// Stand-in for a Play services service connection's state (merged under an invented name): the
// client, once bound.
package tasks;

public class ServiceBinding {
    public ServiceClient client;
}
