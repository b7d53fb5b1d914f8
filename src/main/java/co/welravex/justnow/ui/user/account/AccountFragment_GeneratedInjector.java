/*
 * Declares the method Dagger calls to fill this fragment's injected fields.
 */
package co.welravex.justnow.ui.user.account;

public interface AccountFragment_GeneratedInjector {
  void injectAccountFragment(AccountFragment accountFragment);
}
