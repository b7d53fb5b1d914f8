/*
 * Declares the method through which an OfferFragment receives its injected dependencies.
 */
package co.welravex.justnow.ui.offerslist.offer;

public interface OfferFragment_GeneratedInjector {
  void injectOfferFragment(OfferFragment offerFragment);
}
