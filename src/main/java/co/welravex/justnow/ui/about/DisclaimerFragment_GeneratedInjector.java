/*
 * Declares one method that injects dependencies into a given DisclaimerFragment.
 */
package co.welravex.justnow.ui.about;

public interface DisclaimerFragment_GeneratedInjector {
  void injectDisclaimerFragment(DisclaimerFragment disclaimerFragment);
}
