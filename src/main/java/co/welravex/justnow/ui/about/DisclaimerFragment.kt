/*
 * Shows one legal document (disclaimer, terms of service or GDPR text, chosen by a navigation
 * argument) as a PDF and, when agreement is required, completes a pending login once the user
 * agrees. initViews picks the document URL, and loadPDF downloads it on the IO dispatcher, caching
 * a copy in app storage when the write permission is held, then hands a stream to the PDF view on
 * the main thread. The PDF view's load and error callbacks switch between the progress bar, the
 * document and an error text. Agreeing records a per-document flag, then either opens the next
 * document in the chain or reruns login through LoginViewModel, whose flows setCollectors turns
 * into navigation.
 */
package co.welravex.justnow.ui.about

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.welravex.justnow.R
import co.welravex.justnow.core.request.ApiClient
import co.welravex.justnow.core.utils.DialogUtils
import co.welravex.justnow.core.utils.LoginType
import co.welravex.justnow.core.utils.NetworkUtils
import co.welravex.justnow.core.utils.SharedPrefUtils
import co.welravex.justnow.core.utils.hasPermissions
import co.welravex.justnow.core.utils.safeNavigate
import co.welravex.justnow.core.utils.shouldShowPermissionRationale
import co.welravex.justnow.databinding.FragmentDisclaimerBinding
import co.welravex.justnow.ui.mainscreen.main.MainViewModel
import co.welravex.justnow.ui.user.SocialLogin
import co.welravex.justnow.ui.user.login.LoginViewModel
import co.welravex.justnow.ui.viewmodel.observeOnLifecycle
import co.welravex.justnow.ui.viewmodel.viewLifecycle
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class DisclaimerFragment : Hilt_DisclaimerFragment(), OnLoadCompleteListener,
    OnErrorListener, View.OnClickListener {

    /**
     * Set by initViews before loadPDF or getPDFsForTC read it; a null value makes URL() throw
     * MalformedURLException, which ends in the error view.
     */
    private var linkToOpen: String? = null
    /**
     * Read in onViewCreated; on agreement it decides between social login and email/password
     * login.
     */
    private var userType: LoginType? = null
    internal val socialLogin = SocialLogin()
    /**
     * The same array is used for the permission check, the rationale check and the request launch.
     */
    private var permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    private val sharedPref by lazy { SharedPrefUtils.getInstance(requireContext()) }

    private val args by navArgs<DisclaimerFragmentArgs>()

    private val loginViewModel: LoginViewModel by viewModels()
    internal val mainViewModel: MainViewModel by activityViewModels()

    internal var binding by viewLifecycle<FragmentDisclaimerBinding>()
        private set

    /**
     * Fires after createPathExternalFile has launched the request. The PDF was already streamed
     * without caching, so this only downloads a cached copy. An empty result (cancelled request)
     * or any denial skips the download.
     */
    private val storagePermResult =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.isNotEmpty() && permissions.values.all { it }) {
                // Must build the same name as loadPDF: the first two letters of the language's
                // display name, so English gives "disclaimer-En.pdf".
                val path = createPathExternalFile(args.documentType + "-" + Locale.getDefault().displayLanguage.substring(0, 2) + ".pdf")
                getPDFsForTC(path)
            }
        }

    private val googleResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                // Passing loginViewModel lets the sign-in outcome arrive through the flows
                // collected in setCollectors.
                socialLogin.handleSignInResult(loginViewModel, task)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Held through the viewLifecycle delegate and read as nullable, so async callbacks that
        // run after the view is gone do nothing.
        binding = FragmentDisclaimerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before initViews so login events emitted after agreement are already observed.
        setCollectors()

        // The TypeToken supplies the type for deserializing the stored value; when it is absent,
        // agreement takes the email/password branch.
        userType = sharedPref.get("account_type", object : TypeToken<LoginType>() {})
        initViews()
    }

    private fun initViews() {
        binding?.apply {
            // A stored link is relative: it is appended to ApiClient.baseUrl and the whole URL is
            // lowercased. Without one, the English default under baseUrlApi is used. Any
            // documentType other than the first two names falls into the GDPR branch.
            linkToOpen = when (args.documentType) {
                "disclaimer" -> {
                    screenTitleTextView.setText(R.string.disclaimer)
                    val link = sharedPref.getString("disclaimer", null)
                    if (link != null)
                        (ApiClient.baseUrl + link).lowercase()
                    else
                        ApiClient.baseUrlApi + "pdf/documents/en/disclaimer.pdf"
                }
                "terms_of_service" -> {
                    screenTitleTextView.setText(R.string.terms_of_service)
                    val link = sharedPref.getString("terms_of_service", null)
                    if (link != null)
                        (ApiClient.baseUrl + link).lowercase()
                    else
                        ApiClient.baseUrlApi + "pdf/documents/en/tos.pdf"
                }
                else -> {
                    screenTitleTextView.setText(R.string.gdpr)
                    val link = sharedPref.getString("gdpr", null)
                    if (link != null)
                        (ApiClient.baseUrl + link).lowercase()
                    else
                        ApiClient.baseUrlApi + "pdf/documents/en/gdpr.pdf"
                }
            }

            // Agreement mode also registers the Google and Facebook callbacks, because agreeing
            // can rerun social login.
            if (args.gdprMustAgree) {
                agreeButton.isVisible = true
                pdfView.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                socialLogin.setGoogleCallback(requireContext())
                socialLogin.setFacebookCallback(loginViewModel)
            }
            agreeButton.setOnClickListener(this@DisclaimerFragment)

            // If the user denied permission, ask again only if shouldShowRequestPermissionRationale() returns true
            val askedForWriteAccess = sharedPref.getBoolean("asked_for_write_access")
            // && binds tighter than ||, so this is true on the first visit or, after an earlier
            // request, when a rationale should be shown. For example, asked = true and no
            // rationale gives false, so the PDF loads without an alert or a new request.
            val shouldAsk = askedForWriteAccess && shouldShowPermissionRationale(permissions) ||
                    !askedForWriteAccess
            val context = requireContext()
            // The alert explains the need first; loadPDF then requests the permission itself
            // through createPathExternalFile.
            if (!context.hasPermissions(permissions) && shouldAsk) {
                val message =
                    getString(R.string.storage_access_required_for_documents)
                DialogUtils.createAlert(context, message) { _, _ ->
                    loadPDF()
                }
            } else {
                loadPDF()
            }
        }

        // Tied to the fragment's lifecycle. In agreement mode the back press is consumed and
        // ignored. Otherwise the callback disables itself and re-dispatches, so the default back
        // handling runs.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            if (!args.gdprMustAgree && isEnabled) {
                isEnabled = false
                requireActivity().onBackPressed()
            }
        }
    }

    private fun loadPDF() {
        // Network and file work stay off the main thread; only the view call at the end switches
        // back.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val url = URL(linkToOpen)
                val lang = Locale.getDefault().displayLanguage.substring(0, 2)
                // Null when the permission is missing, in which case the request has just been
                // launched and the document is streamed without caching.
                val path = createPathExternalFile(args.documentType + "-$lang.pdf")

                val inputStream =
                    if (path != null) {
                        // When online, the cache is refreshed even if it exists. Offline with a
                        // cached file, the file is read. Offline with no cached file, the network
                        // is still tried, and an IOException then shows the error view.
                        if (NetworkUtils.isNetworkAvailable(requireContext()) || !File(path).exists()) {
                            val downloadedInputStream = BufferedInputStream(url.openStream())
                            downloadedInputStream.use { writeInputStreamExternalFile(path, it) }
                            // The first stream was consumed and closed by the copy, so a second
                            // request fetches the document again for display.
                            BufferedInputStream(url.openStream())
                        } else {
                            FileInputStream(path)
                        }
                    } else {
                        BufferedInputStream(url.openStream())
                    }

                withContext(Dispatchers.Main) {
                    binding?.apply {
                        // A null binding (view already destroyed) skips loading silently.
                        pdfView.fromStream(inputStream)
                            .onLoad(this@DisclaimerFragment)
                            .onError(this@DisclaimerFragment)
                            .spacing(10)
                            .load()
                    }
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                pageCouldNotBeLoaded()
            } catch (e: IOException) {
                e.printStackTrace()
                pageCouldNotBeLoaded()
            }
        }
    }

    /**
     * Only caches the file for later offline use; nothing is displayed.
     */
    private fun getPDFsForTC(path: String?) {
        path ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val url = URL(linkToOpen)
                val inputStream = url.openStream()
                inputStream.use { writeInputStreamExternalFile(path, it) }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                pageCouldNotBeLoaded()
            } catch (e: IOException) {
                e.printStackTrace()
                pageCouldNotBeLoaded()
            }
        }
    }

    /**
     * The page count is not used; the finished load just hides the progress bar.
     */
    override fun loadComplete(nbPages: Int) {
        binding?.progressBar?.isVisible = false
    }

    private fun pageCouldNotBeLoaded() {
        // Posts to Main so the IO coroutines can call it directly.
        lifecycleScope.launch(Dispatchers.Main) {
            binding?.apply {
                pdfView.isVisible = false
                progressBar.isVisible = false
                pageLoadErrorTextView.isVisible = true
            }
        }
    }

    override fun onError(t: Throwable) {
        pageCouldNotBeLoaded()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.agreeButton -> {
                // Stores the key "user_" plus the document type, for example "user_gdpr", set to
                // 1.
                sharedPref.putInt("user_" + args.documentType, 1)
                // With no next document, login is finished. Otherwise the next document opens with
                // agreement required, so the chain continues until documentTypeNext is null.
                if (args.documentTypeNext == null) {
                    agreeWithDocuments()
                } else {
                    socialLogin.signOutFromGoogle()
                    args.documentTypeNext?.let { docType ->
                        val direction = DisclaimerFragmentDirections
                            .openNextDisclaimer(docType, gdprMustAgree = true)
                        findNavController().safeNavigate(direction)
                    }
                }
            }
        }
    }

    private fun setCollectors() {
        // Each collection is bound to the view lifecycle by observeOnLifecycle.
        observeOnLifecycle {
            // A successful login refreshes the user in the activity-scoped MainViewModel and
            // leaves this screen.
            loginViewModel.finishWithResult
                .launchAndCollectFlow(this) {
                    mainViewModel.loadUser()
                    findNavController().popBackStack()
                }

            loginViewModel.openMap.launchAndCollectFlow(this) {
                mainViewModel.loadUser()
                findNavController().safeNavigate(R.id.goToMainFragment)
            }

            loginViewModel.disconnectGoogle.launchAndCollectFlow(this) {
                socialLogin.signOutFromGoogle()
            }

            // A null list is ignored; otherwise it is passed as an array navigation argument.
            loginViewModel.openGDPR.launchAndCollectFlow(this) { docs ->
                docs?.let {
                    val direction = DisclaimerFragmentDirections.openGDPR(it.toTypedArray())
                    findNavController().safeNavigate(direction)
                }
            }

            loginViewModel.logoutFromFacebook.launchAndCollectFlow(this) {
                socialLogin.logoutFromFacebook()
            }

            loginViewModel.errorAlertMessage.launchAndCollectFlow(this) {
                DialogUtils.createErrorAlert(requireContext(), it)
            }

            loginViewModel.progressBarStatus.launchAndCollectFlow(this) {
                // The same progress bar that loadComplete and pageCouldNotBeLoaded hide.
                binding?.progressBar?.isVisible = it
            }
        }
    }

    private fun agreeWithDocuments() {
        // Social logins reuse the stored token, or an empty string if none is stored; userType is
        // non-null inside this branch by the check above.
        if (userType == LoginType.GOOGLE || userType == LoginType.FACEBOOK) {
            val token = sharedPref.getString("social_token", null) ?: ""
            loginViewModel.socialLogin(userType!!, token)
        } else {
            agreeWithSimpleLoginRequest()
        }
    }

    private fun agreeWithSimpleLoginRequest() {
        // Missing credentials become empty strings, and the request is still sent.
        val email = sharedPref.getString("email", null) ?: ""
        val password = sharedPref.getString("password", null) ?: ""
        loginViewModel.login(email, password)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards activity results so the Facebook login result reaches socialLogin.
        socialLogin.facebookLoginResult(requestCode, resultCode, data)
    }

    /**
     * Has a side effect: when the permission is missing it records that the permission was asked
     * for and launches the request instead of returning a path.
     */
    private fun createPathExternalFile(fileName: String): String? {
        val context = requireContext()
        // Returns null while the permission is missing and starts the request instead. The result
        // callback then builds the same path and downloads there.
        if (!context.hasPermissions(permissions)) {
            sharedPref.putBoolean("asked_for_write_access", true)
            storagePermResult.launch(permissions)
        } else {
            // Create path
            val addPath = requireContext().getExternalFilesDir(null)?.absolutePath + "/JustNowT&C"
            val file = File(addPath)
            return if (file.exists()) {
                "${addPath}/$fileName"
            } else {
                if (file.mkdir()) {
                    "${addPath}/$fileName"
                } else {
                    requireContext().getExternalFilesDir(null)?.absolutePath + "/" + fileName
                }
            }
        }
        return null
    }

    private fun writeInputStreamExternalFile(path: String, inputStream: InputStream) {
        // Overwrites any existing file. The output stream is closed here, while the input stream
        // is closed by the caller's use block.
        val outputStream = FileOutputStream(path)
        outputStream.use {
            inputStream.copyTo(it)
        }
    }
}
