/*
 * Declares the single method that supplies a ClaimedListFragment with its injected members.
 */
package co.welravex.justnow.ui.offerslist.claimedlist;

public interface ClaimedListFragment_GeneratedInjector {
  public void injectClaimedListFragment(ClaimedListFragment claimedListFragment);
}
