/*
 * Declares one method that injects dependencies into a given AddOfferFragment.
 */
package co.welravex.justnow.ui.addoffer;

public interface AddOfferFragment_GeneratedInjector {
  void injectAddOfferFragment(AddOfferFragment addOfferFragment);
}
