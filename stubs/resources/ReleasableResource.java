// Stand-in for a releasable resource type (merged under an invented name).
package resources;

public interface ReleasableResource {
    void release();
}
