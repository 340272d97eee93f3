// Stand-in for the Chime SDK's event client configuration (not served): IngestionConfiguration
// only compares, hashes and prints it, so Object's members serve.
package ingestion;

public final class ClientSettings {
}
