/*
 * Declares the method through which a DealsListFragment receives its injected dependencies.
 */
package co.welravex.justnow.ui.offerslist.dealslist;

public interface DealsListFragment_GeneratedInjector {
  void injectDealsListFragment(DealsListFragment dealsListFragment);
}
