package co.welravex.justnow.ui.addoffer.category;

/**
 * The component implements this to inject SelectCategoryFragment's members; the method takes the
 * fragment to fill.
 */
public interface SelectCategoryFragment_GeneratedInjector {
  void injectSelectCategoryFragment(SelectCategoryFragment selectCategoryFragment);
}
