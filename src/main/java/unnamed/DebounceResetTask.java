/*
 * Singleton Runnable that sets the shared static DebouncingOnClickListener.enabled flag back to
 * true when run.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;

public final class DebounceResetTask implements Runnable {
  public static final DebounceResetTask INSTANCE = new DebounceResetTask();

  @Override public final void run() {
    DebouncingOnClickListener.enabled = true;
  }
}
