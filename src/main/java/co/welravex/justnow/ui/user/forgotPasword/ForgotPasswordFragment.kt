/*
 * Shows one form that either requests a password reset for an email address or, when the
 * navigation argument changePassword is true, is reworked in place into a change-password form.
 * onCreateView inflates the binding, and onViewCreated registers the view model collectors and
 * wires the send button to this fragment's onClick. A click first checks connectivity and then
 * hands the field values to ForgotPasswordViewModel. Results come back only through the view
 * model's flows, which drive navigating back, alerts, toasts and the progress bar.
 */
package co.welravex.justnow.ui.user.forgotPasword

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.welravex.justnow.R
import co.welravex.justnow.core.utils.ActivityController
import co.welravex.justnow.core.utils.DialogUtils
import co.welravex.justnow.core.utils.NetworkUtils
import co.welravex.justnow.databinding.FragmentForgotPasswordBinding
import co.welravex.justnow.ui.viewmodel.observeOnLifecycle
import co.welravex.justnow.ui.viewmodel.viewLifecycle
import co.welravex.justnow.ui.views.UIUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * The fragment is its own click listener, so the send button's clicks arrive in onClick and are
 * told apart by view id.
 */
@AndroidEntryPoint
class ForgotPasswordFragment : Hilt_ForgotPasswordFragment(), View.OnClickListener {
    private val forgotPasswordViewModel: ForgotPasswordViewModel by viewModels()

    /**
     * The binding is nullable and every use goes through safe calls, so any access while it is
     * null does nothing.
     */
    private var binding: FragmentForgotPasswordBinding? by viewLifecycle()

    /**
     * The changePassword flag is read both when the views are set up and on each click, so the
     * form layout and the action it sends stay in step.
     */
    private val args: ForgotPasswordFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Sets up the collectors, tracking and the send button; in change-password mode
     * the screen is switched to the change-password form.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setCollectors()

        val changePasswordText = getString(R.string.change_pass)

        binding?.apply {
            // Send a tracking event labelled with the button's text
            ActivityController.sendTracker(requireContext(), sendRequestButton.text.toString())

            sendRequestButton.setOnClickListener(this@ForgotPasswordFragment)

            // In change-password mode the button and title both show the change-password text, and
            // the title turns orange.
            if (args.changePassword) {
                sendRequestButton.text = changePasswordText
                forgotPasswordTextView.text = changePasswordText
                forgotPasswordTextView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.orange
                    )
                )
                setChangePasswordViews()
            }
        }
    }

    private fun setChangePasswordViews() {
        binding?.apply {
            // The email field is reused as the current-password field rather than adding a new
            // input.
            descriptionTextView.visibility = View.GONE
            emailTextInputLayout.setHint(R.string.current_password)
            // Combining the text class with the password variation masks what is typed.
            emailEditText.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_PASSWORD
            passwordTextInputLayout.visibility = View.VISIBLE
            retypePasswordTextInputLayout.visibility = View.VISIBLE
        }
    }

    /**
     * The listener reacting the UI events
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.sendRequestButton -> {
                UIUtils.hideSoftKeyboard(requireActivity())
                // When offline the view model is never called, and only a no-connection alert is
                // shown.
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    if (args.changePassword) {
                        changePassword()
                    } else {
                        resetPassword()
                    }
                } else {
                    DialogUtils.createAlert(requireContext(), getString(R.string.no_internet_conn))
                }
            }
        }
    }


    private fun resetPassword() {
        // If the field's text is null nothing is sent, but an empty string is still passed on.
        binding?.emailEditText?.text?.toString()?.let { email ->
            forgotPasswordViewModel.resetPassword(email)
        }
    }

    private fun changePassword() {
        binding?.apply {
            // In this mode emailEditText holds the current password.
            val currentPass = emailEditText.text.toString()
            val newPass = passwordEditText.text.toString()
            val confirmPass = retypePasswordEditText.text.toString()
            // All three raw strings go to the view model unchecked. Whether the new and retyped
            // passwords match is not tested here.
            forgotPasswordViewModel.changePassword(currentPass, newPass, confirmPass)
        }
    }

    private fun setCollectors() = with (forgotPasswordViewModel) {
        observeOnLifecycle {
            // A finish signal pops this screen off the back stack, returning to the previous
            // destination.
            finishActivity.launchAndCollectFlow(this) {
                findNavController().popBackStack()
            }

            errorAlertMessage.launchAndCollectFlow(this) { msg ->
                DialogUtils.createErrorAlert(requireContext(), msg)
            }

            // okAlertMessage emits an object, and only its message text is shown.
            okAlertMessage.launchAndCollectFlow(this) { msg ->
                DialogUtils.createAlert(requireContext(), msg.message)
            }

            toastMessage.launchAndCollectFlow(this) { msg ->
                DialogUtils.showToast(requireContext(), msg)
            }

            // A true value shows the progress bar and false hides it completely with GONE.
            progressBarStatus.launchAndCollectFlow(this) { isShow ->
                binding?.progressBar?.visibility = if (isShow) View.VISIBLE else View.GONE
            }
        }
    }
}
