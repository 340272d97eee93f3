// Stand-in for the dependency-injection InstanceFactory (merged under an invented name): it
// holds the one instance it provides.
package inject;

public final class InstanceFactory {
    public final Object instance;

    public InstanceFactory(Object instance) {
        this.instance = instance;
    }
}
