/*
 * Declares the method through which an OfferListMapFragment receives its injected dependencies.
 */
package co.welravex.justnow.ui.offerslist.map;

public interface OfferListMapFragment_GeneratedInjector {
  void injectOfferListMapFragment(OfferListMapFragment offerListMapFragment);
}
