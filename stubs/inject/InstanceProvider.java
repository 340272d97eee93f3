// Stand-in for the dependency-injection Provider interface (merged under an invented name).
package inject;

public interface InstanceProvider {
    Object get();
}
