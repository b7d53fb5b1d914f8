/*
 * Declares a single method that receives a JustNowApplication instance to inject into.
 */
package co.welravex.justnow.ui;

public interface JustNowApplication_GeneratedInjector {
  void injectJustNowApplication(JustNowApplication justNowApplication);
}
