/*
 * Declares the method Dagger calls to fill this fragment's injected fields.
 */
package co.welravex.justnow.ui.user.login;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
