/*
 * Shows the signed-in user's account screen and passes its actions to a view model. Once the view
 * exists, setCollectors subscribes to the view model's user, error, success and progress streams,
 * and each non-null user fills in the greeting, sign-in method and click listeners through
 * initViews. Taps reach onClick, which either calls the view model, asks for confirmation before
 * deleting, opens the password change screen, or starts a logout that returns through onLogout.
 * The host is cast to MainActivity so its action bar logout icon feeds the same click handler.
 */
package co.welravex.justnow.ui.user.account

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import co.welravex.justnow.R
import co.welravex.justnow.core.model.User
import co.welravex.justnow.core.utils.ActivityController
import co.welravex.justnow.core.utils.DialogUtils
import co.welravex.justnow.core.utils.safeNavigate
import co.welravex.justnow.databinding.FragmentAccountBinding
import co.welravex.justnow.ui.mainscreen.main.MainActivity
import co.welravex.justnow.ui.user.LoginController
import co.welravex.justnow.ui.user.login.LogoutListener
import co.welravex.justnow.ui.viewmodel.launchAndCollect
import co.welravex.justnow.ui.viewmodel.observeOnLifecycle
import co.welravex.justnow.ui.viewmodel.viewLifecycle
import co.welravex.justnow.ui.views.CustomTypefaceSpan
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class AccountFragment : Hilt_AccountFragment(),
    View.OnClickListener, LogoutListener {
    /**
     * Nullable, so every use below goes through a safe call instead of assuming the view still
     * exists.
     */
    private var binding: FragmentAccountBinding? by viewLifecycle()
    private val accountViewModel: AccountViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAccountBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setCollectors()
    }

    private fun initViews(user: User) {
        binding?.apply {
            val font = Typeface.create(
                ResourcesCompat.getFont(requireContext(), R.font.roboto_medium),
                Typeface.NORMAL
            )
            val content = getString(R.string.hi) + user.name
            val spannableString = SpannableString(content)
            val customTypefaceSpan = CustomTypefaceSpan(font)
            // The span starts right after the hi text, so only the name gets the medium font; for
            // example, a hi text of length 4 and the name Ana gives a span from 4 to 7. No
            // separator is inserted between the two parts here.
            spannableString.setSpan(
                customTypefaceSpan, getString(R.string.hi).length,
                content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            hiUsernameTextView.text = spannableString
            setConnectUsing(user)
            // This runs again on every user emission, and each call replaces the previous
            // listener.
            viewMyDataButton.setOnClickListener(this@AccountFragment)
            deleteAllDataButton.setOnClickListener(this@AccountFragment)
            resetPasswordButton.setOnClickListener(this@AccountFragment)
            // Assumes the host is MainActivity, because the logout icon lives in its action bar
            // and is routed into onClick here.
            val activity = activity as MainActivity?
            activity?.binding?.actionBar?.logoutImageView?.setOnClickListener(this@AccountFragment)
            ActivityController.sendTracker(requireContext(), "My account")
        }
    }

    private fun setCollectors() {
        // All four streams are collected in the same scope handed in by observeOnLifecycle.
        observeOnLifecycle { scope ->
            accountViewModel.user.launchAndCollect(scope) { user ->
                user?.let { initViews(it) }
            }
            accountViewModel.errorAlertMessage.launchAndCollectFlow(scope) { message ->
                // An expired session forces a logout and leaves this screen
                if(message.message.lowercase().contains("token expired")) {
                    // The match ignores case. The callback passed last posts the logout event
                    // first and then pops this screen, in that order.
                    DialogUtils.createErrorAlert(
                        requireContext(),
                        getString(R.string.session_expired_logout)
                    ) { _, _ ->
                        EventBus.getDefault().post("co.welravex.justnow.FORCE_LOGOUT")
                        findNavController().popBackStack()
                    }
                } else
                    DialogUtils.createErrorAlert(requireContext(), message)
            }
            accountViewModel.okAlertMessage.launchAndCollectFlow(scope) { message ->
                DialogUtils.createAlert(requireContext(), message.message)
            }
            // Uses GONE rather than INVISIBLE, so a hidden progress bar takes no layout space.
            accountViewModel.progressBarStatus.launchAndCollectFlow(scope) { status ->
                binding?.progressBar?.visibility = if (status) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onClick(v: View?) {
        // The logout icon from the activity's action bar shares this listener. Taps on any view
        // whose id is not listed are ignored.
        when (v?.id) {
            R.id.viewMyDataButton -> {
                accountViewModel.viewMyData()
            }
            R.id.deleteAllDataButton -> {
                showDeleteDataAlert()
            }
            R.id.resetPasswordButton -> {
                openChangePassword()
            }
            R.id.logoutImageView -> {
                // Passes the current user value, which may be null, along with this fragment as
                // the listener, so LoginController can call back onLogout.
                LoginController.logout(
                    requireActivity(), accountViewModel.user.value,
                    this@AccountFragment
                )
            }
        }
    }

    /**
     * Notifies the activity first, then removes this screen from the back stack.
     */
    override fun onLogout() {
        (activity as MainActivity?)?.onLogout()
        findNavController().popBackStack()
    }

    private fun setConnectUsing(user: User) {
        // These defaults are empty text, the email icon and no tint. A type other than the three
        // listed keeps them, so an unknown type shows the email icon with no label.
        var message = ""
        var typeIcon: Int = R.drawable.email_login
        var tint: ColorStateList? = null
        when (user.type) {
            "google" -> {
                typeIcon = R.drawable.google
                // The Google and Facebook icons get a white tint, while email leaves the tint null
                // and keeps the drawable's own colors.
                tint = ContextCompat.getColorStateList(requireContext(), R.color.white)
                val format = getString(R.string.connected_with)
                message = String.format(format, getString(R.string.google))
            }
            "facebook" -> {
                typeIcon = R.drawable.facebook
                tint = ContextCompat.getColorStateList(requireContext(), R.color.white)
                val format = getString(R.string.connected_with)
                message = String.format(format, getString(R.string.facebook))
            }
            "email" -> {
                val format = getString(R.string.connected_with)
                message = String.format(format, getString(R.string.email))
            }
        }
        binding?.apply {
            connectedWithText.text = message
            connectedWithIcon.setImageResource(typeIcon)
            connectedWithIcon.imageTintList = tint
        }
    }

    private fun openChangePassword() {
        findNavController().safeNavigate(
            AccountFragmentDirections.openChangePassword()
        )
    }

    private fun showDeleteDataAlert() {
        val alertDialog: AlertDialog = AlertDialog.Builder(requireContext()).create()
        alertDialog.run {
            setTitle(getString(R.string.delete_all_data))
            setMessage(getString(R.string.delete_all_data_description))
            // Because the dialog is not cancelable, back presses and outside taps do not close it,
            // so the user must press Confirm, which calls deleteAccount, or Cancel, whose handler
            // is empty.
            setCancelable(false)
            setButton(
                AlertDialog.BUTTON_POSITIVE, getString(R.string.confirm)
            ) { _: DialogInterface?, _: Int ->
                accountViewModel.deleteAccount()
            }
            setButton(
                AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel)
            ) { _: DialogInterface?, _: Int -> }
            show()
        }
    }
}
