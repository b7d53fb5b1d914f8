/*
 * Declares the single method that supplies a MainFragment with its injected members.
 */
package co.welravex.justnow.ui.mainscreen.main;

public interface MainFragment_GeneratedInjector {
  public void injectMainFragment(MainFragment mainFragment);
}
