/*
 * Declares the single method that supplies a CategoryFragment with its injected members.
 */
package co.welravex.justnow.ui.mainscreen.category;

public interface CategoryFragment_GeneratedInjector {
  public void injectCategoryFragment(CategoryFragment categoryFragment);
}
