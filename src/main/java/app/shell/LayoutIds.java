/*
 * Gathers layout resource identifiers as constants: one fixed literal, plus two values copied from
 * R.layout.
 */
package app.shell;

/**
 * Resource ID constants.
 */
public final class LayoutIds {
  public static final int messageLayout = 0x7f04013a;
  public static final int onboardingSwitches = R.layout.onboarding_switches;
  public static final int onboardingText = R.layout.onboarding_text;
}
