/*
 * Declares the single method that supplies a FilterFragment with its injected members.
 */
package co.welravex.justnow.ui.mainscreen.filter;

public interface FilterFragment_GeneratedInjector {
  public void injectFilterFragment(FilterFragment filterFragment);
}
