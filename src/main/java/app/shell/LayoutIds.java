package app.shell;

/**
 * Resource ID constants.
 */
public final class LayoutIds {
  public static final int messageLayout = 0x7f04013a;
}
