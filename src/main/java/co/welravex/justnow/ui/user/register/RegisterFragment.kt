/*
 * The registration screen: it reads the form and consent checkboxes, passes them to
 * LoginViewModel, and offers Google and Facebook sign-in through SocialLogin. Every button and
 * document link goes through one onClick. The view model's answers come back as flows collected in
 * setCollectors, which navigate, show dialogs or toasts, or toggle the progress bar. Social
 * sign-in takes two steps: a click asks the view model, which emits fbLogin or googleLogin, and
 * only then does the fragment start the provider's flow; Google results return through
 * googleResult and Facebook results through onActivityResult.
 */
package co.welravex.justnow.ui.user.register

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import co.welravex.justnow.R
import co.welravex.justnow.core.utils.ActivityController
import co.welravex.justnow.core.utils.DialogUtils
import co.welravex.justnow.core.utils.safeNavigate
import co.welravex.justnow.databinding.FragmentRegisterBinding
import co.welravex.justnow.ui.user.SocialLogin
import co.welravex.justnow.ui.user.login.LoginViewModel
import co.welravex.justnow.ui.viewmodel.observeOnLifecycle
import co.welravex.justnow.ui.viewmodel.viewLifecycle
import co.welravex.justnow.ui.views.CustomTypefaceSpan

import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RegisterFragment : Hilt_RegisterFragment(), View.OnClickListener {

    /**
     * One instance serves the whole fragment: onViewCreated sets up its callbacks, and both
     * sign-in result paths use it.
     */
    private val socialLogin: SocialLogin = SocialLogin()
    private val loginViewModel by viewModels<LoginViewModel>()
    /**
     * Nullable and assigned in onCreateView, so every access uses a safe call and does nothing
     * when no view is bound.
     */
    private var binding: FragmentRegisterBinding? by viewLifecycle()

    /**
     * A result launcher has to be registered while the fragment is being initialised, which is why
     * it is a field initialiser rather than being created on click.
     */
    @Suppress("DEPRECATION")
    private val googleResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            socialLogin.handleSignInResult(loginViewModel, task)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRegisterBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            // Collectors start before the click listeners are set, so emissions caused by a click
            // already have a subscriber.
            setCollectors()

            googleTextView.setOnClickListener(this@RegisterFragment)
            facebookTextView.setOnClickListener(this@RegisterFragment)
            registerButton.setOnClickListener(this@RegisterFragment)

            termsConditionsTextView.setOnClickListener(this@RegisterFragment)
            gdprTextView.setOnClickListener(this@RegisterFragment)
            disclaimerTextView.setOnClickListener(this@RegisterFragment)

            highlightDocument(termsConditionsTextView, getString(R.string.terms_and_cond))
            highlightDocument(gdprTextView, getString(R.string.jn_data_protection_agreement))
            highlightDocument(disclaimerTextView, getString(R.string.the_disclaimer))

            // Reports the "register" screen to the tracker once for each view creation.
            ActivityController.sendTracker(requireContext(), "register")

            // Both provider callbacks are configured before a click can start either sign-in flow.
            socialLogin.setGoogleCallback(requireContext())
            socialLogin.setFacebookCallback(loginViewModel)
        }
    }

    override fun onClick(v: View?) {
         // A null view or an unlisted id matches no branch, so the click is ignored.
         when (v?.id) {
            R.id.registerButton -> {
                registerUser()
            }
            R.id.facebookTextView -> {
                loginViewModel.fbLogin()
            }
            R.id.googleTextView -> {
                loginViewModel.googleLogin()
            }
            R.id.termsConditionsTextView -> {
                // The string becomes the navigation argument that picks which document the shared
                // destination shows.
                openDocument("terms_of_service")
            }
            R.id.gdprTextView -> {
                openDocument("gdpr")
            }
            R.id.disclaimerTextView -> {
                openDocument("disclaimer")
            }
        }
    }

    /**
     * The fields are read as typed, with no checks here. Both password fields are passed so the
     * view model can compare them.
     */
    private fun registerUser() {
        binding?.run {
            val email = emailEditText.text.toString()
            val password = passwordEditText.text.toString()
            val repeatPassword = retypePasswordEditText.text.toString()
            val name = nameEditText.text.toString()

            val acceptTerms = termsConditionsCheckBox.isChecked
            val acceptGdpr = gdprCheckBox.isChecked
            val acceptDisclaimer = disclaimerCheckBox.isChecked
            val acceptNewsletter = newsletterCheckBox.isChecked

            loginViewModel.register(
                email,
                password,
                repeatPassword,
                name,
                acceptTerms,
                acceptGdpr,
                acceptDisclaimer,
                acceptNewsletter
            )
        }
    }

    // Underlines and emboldens the document name and colours the trailing required-field asterisk.
    private fun highlightDocument(textView: TextView, document: String) {
        // Uses the roboto_medium font, and NORMAL style keeps that font's own weight instead of
        // synthesising bold.
        val typeFaceRobotoBold = ResourcesCompat.getFont(requireContext(), R.font.roboto_medium)
        val boldTypeFace = Typeface.create(typeFaceRobotoBold, Typeface.NORMAL)

        // For example, a 9-character prefix and a 14-character document give 25 characters. The
        // document spans indices 9 to 22, the space is at 23 and the asterisk at 24.
        val acceptCondText = getString(R.string.i_accept) + document + " *"
        val spannable = SpannableString(acceptCondText)

        val underlineSpan = UnderlineSpan()
        // Ends at length - 2, so in the example the range 9 until 23 covers only the document name
        // and leaves out the space and the asterisk.
        spannable.setSpan(
            underlineSpan,
            getString(R.string.i_accept).length,
            acceptCondText.length - 2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val customTypefaceSpan = CustomTypefaceSpan(boldTypeFace)
        spannable.setSpan(
            customTypefaceSpan,
            getString(R.string.i_accept).length,
            acceptCondText.length - 2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Covers only the final character, the asterisk, and skips the space before it.
        spannable.setSpan(
            CustomTypefaceSpan(boldTypeFace),
            acceptCondText.length - 1,
            acceptCondText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val color = ContextCompat.getColor(textView.context, R.color.orange)
        spannable.setSpan(
            ForegroundColorSpan(color),
            acceptCondText.length - 1,
            acceptCondText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textView.text = spannable
    }

    private fun openDocument(documentType: String) {
        // All three documents use the same openDisclaimer action, and only the argument differs.
        val action = RegisterFragmentDirections.openDisclaimer(documentType)
        findNavController().safeNavigate(action)
    }

    private fun setCollectors() {
        observeOnLifecycle {
            loginViewModel.fbLogin.launchAndCollectFlow(this) {
                // The fragment is passed as the caller, so Facebook's result comes back through
                // onActivityResult.
                LoginManager.getInstance().logInWithReadPermissions(
                    this@RegisterFragment, listOf("email", "public_profile")
                )
            }

            loginViewModel.googleLogin.launchAndCollectFlow(this) {
                socialLogin.launchGoogleLogin(googleResult)
            }

            loginViewModel.finishWithResult.launchAndCollectFlow(this) {
                findNavController().run {
                    // Sets the flag on the previous entry before popping, because once the pop
                    // happens that entry becomes current and the screen that opened registration
                    // reads the flag there.
                    previousBackStackEntry?.savedStateHandle?.set("user_logged_in", true)
                    popBackStack()
                }
            }

            loginViewModel.openMap.launchAndCollectFlow(this) {
                findNavController().safeNavigate(R.id.goToMainFragment)
            }

            loginViewModel.disconnectGoogle.launchAndCollectFlow(this) {
                socialLogin.signOutFromGoogle()
            }

            loginViewModel.openGDPR.launchAndCollectFlow(this) { gdprVersions ->
                gdprVersions?.run {
                    findNavController().safeNavigate(
                        RegisterFragmentDirections.confirmGDPRFirstTime(gdprVersions.toTypedArray())
                    )
                }
            }

            loginViewModel.logoutFromFacebook.launchAndCollectFlow(this) {
                socialLogin.logoutFromFacebook()
            }

            loginViewModel.errorAlertMessage.launchAndCollectFlow(this) {
                DialogUtils.createErrorAlert(requireContext(), it)
            }

            loginViewModel.okAlertMessage.launchAndCollectFlow(this) { okAlert ->
                if (okAlert.message == getString(R.string.email_register)) {
                    DialogUtils.createAlert(
                        requireContext(),
                        okAlert.message
                    ) { _, _ ->
                        findNavController().popBackStack()
                    }
                } else {
                    DialogUtils.createAlert(
                        requireContext(),
                        okAlert.message
                    )
                }
            }

            loginViewModel.toastMessage.launchAndCollectFlow(this) {
                DialogUtils.showToast(requireContext(), it)
            }

            loginViewModel.progressBarStatus.launchAndCollectFlow(this) {
                // Once the view is gone the binding is null, so the update does nothing.
                binding?.progressBar?.isVisible = it
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Facebook's login result reaches the fragment only through this legacy callback, so it is
        // forwarded to SocialLogin.
        super.onActivityResult(requestCode, resultCode, data)
        socialLogin.facebookLoginResult(requestCode, resultCode, data)
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, so the Google session is cleared each time the fragment leaves the
        // started state.
        socialLogin.signOutFromGoogle()
    }
}
