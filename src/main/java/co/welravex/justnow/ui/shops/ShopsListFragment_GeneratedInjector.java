/*
 * Declares the method Dagger calls to fill this fragment's injected fields.
 */
package co.welravex.justnow.ui.shops;

public interface ShopsListFragment_GeneratedInjector {
  void injectShopsListFragment(ShopsListFragment shopsListFragment);
}
