/*
 * Declares the method through which a ValidateOfferFragment receives its injected dependencies.
 */
package co.welravex.justnow.ui.offerslist.validation;

public interface ValidateOfferFragment_GeneratedInjector {
  void injectValidateOfferFragment(ValidateOfferFragment validateOfferFragment);
}
