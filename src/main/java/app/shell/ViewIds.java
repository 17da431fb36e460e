/*
 * Collects view identifiers as integer constants: three fixed literals, followed by ids from R.id
 * for a server status view, a completion list, three option labels with their switches, and two
 * message views.
 */
package app.shell;

/**
 * Resource ID constants.
 */
public final class ViewIds {
  public static final int one = 0x7f0d0005;
  public static final int two = 0x7f0d0006;
  public static final int three = 0x7f0d000e;
  /**
   * These take R.id values, so they follow the resource definitions; the literals above stay fixed
   * whatever the resources hold.
   */
  public static final int serverStatus = R.id.serverStatus;
  public static final int completionList = R.id.completionList;
  public static final int firstOptionLabel = R.id.first_option_label;
  public static final int secondOptionLabel = R.id.second_option_label;
  public static final int thirdOptionLabel = R.id.third_option_label;
  public static final int firstOptionSwitch = R.id.first_option_switch;
  public static final int secondOptionSwitch = R.id.second_option_switch;
  public static final int thirdOptionSwitch = R.id.third_option_switch;
  public static final int primaryMessage = R.id.primary_message;
  public static final int secondaryMessage = R.id.secondary_message;
}
