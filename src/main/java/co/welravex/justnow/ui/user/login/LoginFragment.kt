/*
 * Login screen that accepts email and password or Facebook and Google sign-in, passes each attempt
 * to LoginViewModel, and reacts to that view model's event flows. Clicks go to the view model, and
 * the view model's events are collected in setCollectors. Those events start the social SDK flows,
 * navigate, show errors or toggle the progress bar. After a successful login, loginUserEvent
 * leaves results in the previous back stack entry's saved state, asks the activity-scoped
 * MainViewModel to reload, and pops this screen. Google results return through the googleResult
 * launcher, and Facebook results return through onActivityResult.
 */
package co.welravex.justnow.ui.user.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.welravex.justnow.R
import co.welravex.justnow.core.utils.ActivityController
import co.welravex.justnow.core.utils.DialogUtils
import co.welravex.justnow.core.utils.safeNavigate
import co.welravex.justnow.databinding.FragmentLoginBinding
import co.welravex.justnow.ui.mainscreen.main.MainViewModel
import co.welravex.justnow.ui.user.SocialLogin
import co.welravex.justnow.ui.viewmodel.observeOnLifecycle
import co.welravex.justnow.ui.viewmodel.viewLifecycle
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView and always read through ?., so a call made while it is null does
     * nothing.
     */
    internal var binding by viewLifecycle<FragmentLoginBinding>()
        private set
    private val args by navArgs<LoginFragmentArgs>()
    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * Scoped to the activity, so this instance is shared with other screens; after login it is
     * asked to reload the user and offers.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * One instance per fragment, used by the callbacks, both result paths and onStop.
     */
    internal val socialLogin = SocialLogin()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collectors start before the click listeners are attached, so any event a click causes
        // already has a collector.
        setCollectors()


        binding?.apply {
            forgotPasswordTextView.setOnClickListener(this@LoginFragment)
            createAccountTextView.setOnClickListener(this@LoginFragment)
            loginButton.setOnClickListener(this@LoginFragment)
            facebookTextView.setOnClickListener(this@LoginFragment)
            googleTextView.setOnClickListener(this@LoginFragment)
        }

        ActivityController.sendTracker(requireContext(), "login")
        socialLogin.setFacebookCallback(loginViewModel)
        socialLogin.setGoogleCallback(requireContext())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.createAccountTextView -> findNavController().safeNavigate(R.id.openRegister)
            R.id.loginButton -> loginUser()
            R.id.forgotPasswordTextView -> findNavController().safeNavigate(R.id.openForgotPassword)
            R.id.facebookTextView -> loginViewModel.fbLogin()
            R.id.googleTextView -> loginViewModel.googleLogin()
        }
    }

    private fun loginUser() {
        val email = binding?.emailEditText?.text?.toString()
        val password = binding?.passwordEditText?.text?.toString()
        // Empty strings are still sent, and only a null binding or null text skips the call.
        if (email != null && password != null) loginViewModel.login(email, password)
    }

    private fun setCollectors() {
        observeOnLifecycle {
            // Asks Facebook for the email and public_profile read permissions, and the outcome is
            // delivered to onActivityResult.
            loginViewModel.fbLogin.launchAndCollectFlow(this) {
                LoginManager.getInstance().logInWithReadPermissions(
                        this@LoginFragment, listOf("email", "public_profile")
                )
            }
            loginViewModel.googleLogin.launchAndCollectFlow(this) {
                socialLogin.launchGoogleLogin(googleResult)
            }
            loginViewModel.finishWithResult.launchAndCollectFlow(this) {
                loginUserEvent()
            }
            loginViewModel.openMap.launchAndCollectFlow(this) {
                findNavController().safeNavigate(R.id.goToMainFragment)
            }
            loginViewModel.disconnectGoogle.launchAndCollectFlow(this) {
                socialLogin.signOutFromGoogle()
            }
            loginViewModel.openGDPR.launchAndCollectFlow(this) {
                // A null payload is ignored, and the list is turned into an array for the
                // navigation argument.
                if (it != null) {
                    val action = LoginFragmentDirections.confirmGDPR(it.toTypedArray())
                    findNavController().safeNavigate(action)
                }
            }
            loginViewModel.logoutFromFacebook.launchAndCollectFlow(this) {
                socialLogin.logoutFromFacebook()
            }
            loginViewModel.errorAlertMessage.launchAndCollectFlow(this) {
                DialogUtils.createErrorAlert(requireContext(), it)
            }
            loginViewModel.progressBarStatus.launchAndCollectFlow(this) {
                binding?.progressBar?.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }

    internal fun loginUserEvent() {
        // fromClaimed takes priority over actionAfterLogin. For example, with fromClaimed false
        // and actionAfterLogin 3, the bundle is stored with from_claimed false, because this
        // branch is only reached when fromClaimed is false.
        if (args.fromClaimed) {
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "claimed_after_login",
                true
            )
            mainViewModel.reloadOffers()
        } else if (args.actionAfterLogin != 0) {
            // Packs the pending action and its context so the previous screen can pick them up
            // from its saved state.
            val bundle = Bundle().apply {
                putInt("action_after_login", args.actionAfterLogin)
                putBoolean("from_claimed", args.fromClaimed)
                putParcelable("crowd_offer", args.crowdOffer)
                putInt("reason_id", args.reasonId)

            }
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "action_after_login_bundle",
                bundle
            )
        }
        // Every path, including one where neither flag applies, reloads the user and leaves this
        // screen.
        mainViewModel.loadUser()
        findNavController().popBackStack()
    }

    /**
     * Registered as a property initializer, so registration happens when the fragment is
     * constructed, as the Activity Result API requires before the fragment starts.
     */
    internal val googleResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        socialLogin.handleSignInResult(loginViewModel, task)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code lets SocialLogin match the Facebook sign-in result it started.
        socialLogin.facebookLoginResult(requestCode, resultCode, data)
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop of the fragment, whether or not a Google login took place.
        socialLogin.signOutFromGoogle()
    }
}
