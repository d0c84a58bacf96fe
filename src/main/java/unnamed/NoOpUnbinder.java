/*
 * Shared singleton Unbinder whose unbind call has no effect at all.
 */
package unnamed;

import butterknife.Unbinder;

public final class NoOpUnbinder implements Unbinder {
  public static final NoOpUnbinder INSTANCE = new NoOpUnbinder();

  @Override public final void unbind() {
  }
}
