/*
 * Declares the single method that supplies a MainActivity with its injected members.
 */
package co.welravex.justnow.ui.mainscreen.main;

public interface MainActivity_GeneratedInjector {
  public void injectMainActivity(MainActivity mainActivity);
}
