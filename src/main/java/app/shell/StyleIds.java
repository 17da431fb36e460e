/*
 * Keeps two fixed style resource identifiers as public integer constants.
 */
package app.shell;

/**
 * Resource ID constants.
 */
public final class StyleIds {
  public static final int alpha = 0x7f130009;
  public static final int beta = 0x7f130221;
}
