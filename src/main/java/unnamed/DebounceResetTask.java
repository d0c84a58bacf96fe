package unnamed;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

public final class DebounceResetTask implements Runnable {
  public static final DebounceResetTask INSTANCE = new DebounceResetTask();

  /**
   * Re-enables debounced clicks after the debounce window, letting the next click through.
   * The flag is package-private in butterknife, so it is set through reflection.
   */
  @Override public final void run() {
    try {
      Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
      enabled.setAccessible(true);
      enabled.setBoolean(null, true);
    } catch (ReflectiveOperationException ignored) {
    }
  }
}
