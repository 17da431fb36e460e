package app.shell;

/**
 * Resource ID constants.
 */
public final class ViewIds {
  public static final int one = 0x7f0d0005;
  public static final int two = 0x7f0d0006;
  public static final int three = 0x7f0d000e;
}
