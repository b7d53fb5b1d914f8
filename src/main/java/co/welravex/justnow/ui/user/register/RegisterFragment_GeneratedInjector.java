/*
 * Injection entry point: Hilt_RegisterFragment.inject casts its component to this type and calls
 * it once.
 */
package co.welravex.justnow.ui.user.register;

public interface RegisterFragment_GeneratedInjector {
  void injectRegisterFragment(RegisterFragment registerFragment);
}
