/*
 * Holds four fixed attribute resource identifiers as public integer constants for use elsewhere.
 */
package app.shell;

/**
 * Resource ID constants.
 */
public final class AttrIds {
  public static final int one = 0x7f01001c;
  public static final int two = 0x7f01001d;
  public static final int three = 0x7f01001e;
  public static final int four = 0x7f01001f;
}
