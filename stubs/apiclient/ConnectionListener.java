// Stand-in for a Play services connection listener type (merged under an invented name) that
// MultiRoleDelegate declares.
package apiclient;

public interface ConnectionListener {
}
