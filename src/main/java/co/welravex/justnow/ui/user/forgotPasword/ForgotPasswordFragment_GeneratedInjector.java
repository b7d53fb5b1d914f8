/*
 * Declares the method Dagger calls to fill this fragment's injected fields.
 */
package co.welravex.justnow.ui.user.forgotPasword;

public interface ForgotPasswordFragment_GeneratedInjector {
  void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment);
}
