package closeables;

import java.io.Closeable;

/**
 * A {@link Closeable} whose {@code close()} method does nothing.
 */
public final class NoOpCloseable implements Closeable {

  /**
   * Does nothing.
   */
  @Override
  public void close() {
  }

  /**
   * Shared instance; the class holds no state, so one serves every caller.
   */
  public static final NoOpCloseable instance = new NoOpCloseable();
}
