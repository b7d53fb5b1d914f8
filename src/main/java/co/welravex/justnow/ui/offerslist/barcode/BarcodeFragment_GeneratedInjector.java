/*
 * Declares the single method that supplies a BarcodeFragment with its injected members.
 */
package co.welravex.justnow.ui.offerslist.barcode;

public interface BarcodeFragment_GeneratedInjector {
  public void injectBarcodeFragment(BarcodeFragment barcodeFragment);
}
