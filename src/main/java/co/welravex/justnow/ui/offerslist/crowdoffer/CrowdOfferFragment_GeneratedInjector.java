/*
 * Declares the single method through which a CrowdOfferFragment receives its injected
 * dependencies.
 */
package co.welravex.justnow.ui.offerslist.crowdoffer;

public interface CrowdOfferFragment_GeneratedInjector {
  void injectCrowdOfferFragment(CrowdOfferFragment crowdOfferFragment);
}
