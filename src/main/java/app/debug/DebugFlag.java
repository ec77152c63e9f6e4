/*
 * Keeps a static flag that enable() sets and nothing here clears.
 */
package app.debug;

public class DebugFlag {

  private static boolean enabled;

  public static void enable() {
    enabled = true;
  }
}
