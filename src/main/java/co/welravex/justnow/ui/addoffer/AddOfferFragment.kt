/*
 * Collects a new offer (an image from the camera or library, a product name with suggestions, a
 * category picked on another screen, and an end date and time) and hands it to AddOfferViewModel
 * to publish. onViewCreated first starts the flow collectors and the back-stack result observer,
 * then wires click listeners, and finally initViews seeds the view model with a default end time,
 * the location from the navigation arguments, currencies and the default category. Image results
 * pass through ImageManager into loadImage, and the publish click hands the stored image path to
 * the view model. The view model's flows then drive dialogs, leaving the screen, the suggestion
 * list and the progress bar.
 */
package co.welravex.justnow.ui.addoffer

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import co.welravex.justnow.R
import co.welravex.justnow.core.library.ImageManager
import co.welravex.justnow.core.utils.DialogUtils
import co.welravex.justnow.core.utils.safeNavigate
import co.welravex.justnow.databinding.FragmentAddOfferBinding
import co.welravex.justnow.ui.addoffer.suggestions.NameSuggestionsAdapter
import co.welravex.justnow.ui.viewmodel.observeOnLifecycle
import co.welravex.justnow.ui.viewmodel.viewLifecycle
import co.welravex.justnow.ui.views.RangeTimePickerDialog
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus

/**
 * A single onClick dispatches on view id for every view that registers this fragment as its
 * listener.
 */
@AndroidEntryPoint
class AddOfferFragment : Hilt_AddOfferFragment(), View.OnClickListener {

    /**
     * Every access goes through binding?, so no call here assumes the view currently exists.
     */
    private var binding: FragmentAddOfferBinding? by viewLifecycle()
    private val addOfferViewModel by viewModels<AddOfferViewModel>()
    private val args by navArgs<AddOfferFragmentArgs>()

    /**
     * ImageManager holds takeAPhotoImagePath, which both the camera callback and the publish click
     * read, so it is state shared between them.
     */
    internal val imageManager =  ImageManager()

    /**
     * Created once with the fragment rather than with the view, and every row tap is routed to
     * onSuggestionClick.
     */
    internal var nameSuggestionsAdapter = NameSuggestionsAdapter { onSuggestionClick(it) }

    /**
     * The launchers are property initializers, so they are registered when the fragment is
     * constructed, before it is started, as the Activity Result API requires. The camera opens
     * only if the result map is non-empty and every permission is granted. An empty map, such as
     * from a cancelled request, counts as denied and shows the camera permission alert.
     */
    private val cameraPermResult =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (it.isNotEmpty() && it.all { (_, accepted) -> accepted })
                imageManager.startTakeAPicture(requireContext(), takePictureResult, null)
            else
                DialogUtils.createAlert(requireContext(), getString(R.string.permission_camera))
        }

    /**
     * ImageManager decodes the chosen content uri into a bitmap, which is then shown in the form.
     */
    private val selectPictureResult =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            val bitmap = imageManager.getChosedImage(requireContext(), uri)

            loadImage(bitmap)
        }

    internal val takePictureResult =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
            // A cancelled camera leaves only an empty file, so its path is dropped and the form
            // keeps what it showed.
            if (!taken) {
                imageManager.takeAPhotoImagePath = null
                return@registerForActivityResult
            }
            // Reads back the picture the camera wrote to the path ImageManager prepared.
            val image = imageManager.getTakeAPictureImage(requireContext(), null)
            loadImage(image)
        }

    /**
     * Built lazily because getString needs an attached context. The order matters: index 0 is the
     * camera and index 1 the library, which is what showImagePicker's which == 0 check relies on.
     */
    private val selectImageOptions: Array<String> by lazy {
        arrayOf(getString(R.string.open_camera), getString(R.string.open_library))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAddOfferBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setCollectors()
        setNavigationObservers()
        binding?.apply {

            // The viewModel and lifecycleOwner variables let the layout's data-binding expressions
            // observe the view model.
            viewModel = addOfferViewModel
            lifecycleOwner = viewLifecycleOwner

            addImageButton.setOnClickListener(this@AddOfferFragment)
            imageView.setOnClickListener(this@AddOfferFragment)
            categoryTextView.setOnClickListener(this@AddOfferFragment)
            endDateTextView.setOnClickListener(this@AddOfferFragment)
            publishButton.setOnClickListener(this@AddOfferFragment)
        }

        initViews()
    }

    private fun initViews() {
        binding?.apply {
            // The default end is today at 23:59. Seconds and milliseconds keep their current
            // values, so at 14:30:12 it becomes 23:59:12 today.
            val now = Calendar.getInstance()
            now.set(Calendar.HOUR_OF_DAY, 23)
            now.set(Calendar.MINUTE, 59)
            addOfferViewModel.setEndDate(now.time)
            endDate = now.time
            // The offer's position comes only from the navigation arguments, converted to doubles
            // for LatLng.
            addOfferViewModel.setCrowdOfferLatLng(LatLng(args.latitude.toDouble(), args.longitude.toDouble()))
            addOfferViewModel.loadCurrencies()
            addOfferViewModel.loadDefaultCategory()

            binding?.nameSuggestionsRecyclerView?.apply {
                layoutManager = LinearLayoutManager(context)
                // Not fixed size, because the list's height changes with the number of
                // suggestions.
                setHasFixedSize(false)
                adapter = nameSuggestionsAdapter
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            }

            nestedConstraintLayout?.setOnClickListener(this@AddOfferFragment)
            productNameEditText.setOnClickListener(this@AddOfferFragment)
            setTextChangedListener()
        }
    }

    private fun setTextChangedListener() {
        binding?.productNameEditText?.apply {
            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // A null tag means the user typed the change. Empty text hides and clears
                        // the list, but searchSuggestions is still called with the empty string.
                        if (binding?.productNameEditText?.tag == null) {
                            if (s.toString().isEmpty()) {
                                binding?.nameSuggestionsRecyclerView?.visibility = View.GONE
                                nameSuggestionsAdapter.setSuggestions(arrayListOf())
                            }
                            addOfferViewModel.searchSuggestions(s.toString())
                        }
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                })
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            // Tapping the background hides the suggestion list.
            R.id.nestedConstraintLayout -> {

                val rect = Rect()
                val rect2 = Rect()
                binding?.apply {
                    nameSuggestionsRecyclerView.getGlobalVisibleRect(rect)
                    productNameEditText.getGlobalVisibleRect(rect2)
                    nameSuggestionsRecyclerView.visibility = View.GONE
                }
            }

            R.id.endDateTextView -> {

                showDatePicker()
            }

            R.id.leftButtonImageView -> {

                addOfferViewModel.checkForChanges()
            }

            R.id.addImageButton, R.id.imageView -> {

                showImagePicker()
            }

            R.id.publishButton -> {

                // Disabled at once to block repeated publishes. It is re-enabled only on the
                // non-token-expiry error path in setCollectors.
                binding?.publishButton?.isClickable = false

                // A camera photo takes precedence. Otherwise, the library selection is saved
                // through ImageManager and that path is used.
                if(imageManager.takeAPhotoImagePath != null)
                    addOfferViewModel.setImage(imageManager.takeAPhotoImagePath)
                else {
                    val imagePath = imageManager.saveSelectedImage(requireContext())
                    addOfferViewModel.setImage(imagePath)
                }

                val discountedPriceText = binding?.discountedPriceEditText?.text
                // Passes whether the discounted price field is empty.
                addOfferViewModel.publishOffer(discountedPriceText.toString().isEmpty())
            }

            R.id.categoryTextView -> {

                // The current category id goes to the selector. Its choice comes back under the
                // "selected_category" key read in setNavigationObservers.
                val direction = AddOfferFragmentDirections.selectCategory(addOfferViewModel.getSelectedCategoryId())
                findNavController().safeNavigate(direction)
            }
            R.id.productNameEditText -> {
                // The list reopens only if it already holds suggestions from an earlier search.
                if(nameSuggestionsAdapter.itemCount > 0){
                    binding?.nameSuggestionsRecyclerView?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun showDatePicker() {
        val cal: Calendar = Calendar.getInstance()
        val maxEnd: Calendar = Calendar.getInstance()
        // The picker opens on the stored end date, while maxEnd is measured from the current
        // moment.
        cal.time = addOfferViewModel.getSelectedEndDate()
        // maxEnd is now plus 24 hours and is the latest allowed end. For example, at 14:30 on the
        // 10th the limit is 14:30 on the 11th.
        maxEnd.add(Calendar.HOUR_OF_DAY, 24)

        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)

        val dialog = DatePickerDialog(
            requireContext(),
            { _, year, monthOfYear, dayOfMonth ->
                cal.set(year, monthOfYear, dayOfMonth, 23, 59)
                addOfferViewModel.setEndDate(cal.time)
                binding?.endDate = cal.time
                showTimePicker()
            },
            year, month, day
        )
        // The minimum is one second before now, so today remains the earliest selectable day.
        dialog.datePicker.minDate = Date().time - 1000
        dialog.datePicker.maxDate = maxEnd.timeInMillis
        dialog.show()
    }

    private fun showTimePicker() {
        val cal: Calendar = Calendar.getInstance()
        val maxEnd: Calendar = Calendar.getInstance()
        cal.time = addOfferViewModel.getSelectedEndDate()
        // The same 24-hour ceiling as in showDatePicker, recomputed from the current moment.
        maxEnd.add(Calendar.HOUR_OF_DAY, 24)
        // The dialog's initial hour and minute are taken from maxEnd, not from the stored end
        // time.
        val dialog = RangeTimePickerDialog(
            requireContext(),
            { _, hour, minute ->
                cal.set(Calendar.HOUR_OF_DAY, hour)
                cal.set(Calendar.MINUTE, minute)
                addOfferViewModel.setEndDate(cal.time)
                binding?.endDate = cal.time
            },
            maxEnd.get(Calendar.HOUR_OF_DAY),
            maxEnd.get(Calendar.MINUTE),
            true
        )

        // Only the day of month is compared. At 14:30 on the 10th, picking the 11th caps the time
        // at 14:30.
        if (cal.get(Calendar.DAY_OF_MONTH) == maxEnd.get(Calendar.DAY_OF_MONTH)) {
            dialog.setMax(maxEnd.get(Calendar.HOUR_OF_DAY), maxEnd.get(Calendar.MINUTE))
        }

        // When the chosen day is today, the earliest time is the current hour and minute. At 14:30
        // on the 10th, picking the 10th allows 14:30 through 23:59.
        if (cal.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
            dialog.setMin(
                Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                Calendar.getInstance().get(Calendar.MINUTE)
            )
        }
        dialog.show()
    }

    private fun showImagePicker() {

        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.select_image_from))
            .setItems(selectImageOptions) { _, which ->
                if (which == 0)
                    // The inline lambda and the cameraPermResult callback both start the same
                    // capture into takePictureResult.
                    imageManager.requestCameraPermission(requireContext(), cameraPermResult) {
                        imageManager.startTakeAPicture(requireContext(), takePictureResult, null)
                    }
                else
                    imageManager.openPhotoPicker(selectPictureResult)
            }
            .create().show()
    }

    private fun setCollectors() {
        observeOnLifecycle {

            // The screen is popped only from the confirm button of the yes/no dialog.
            addOfferViewModel.closeWithoutSaving.launchAndCollectFlow(this) {
                DialogUtils.createYesNoAlert(
                    requireContext(),
                    it.title,
                    it.message,
                    { _, _ ->
                        findNavController().popBackStack()
                    }
                )
            }

            addOfferViewModel.finishActivity.launchAndCollectFlow(this) {
                findNavController().popBackStack()
            }

            // Before popping, it sets "crowd_offer_added" to true on the previous back-stack
            // entry's SavedStateHandle so that screen can read it. If there is no previous entry,
            // the flag is skipped but the pop still happens.
            addOfferViewModel.offerPublished.launchAndCollectFlow(this) {
                DialogUtils.createAlert(
                    requireContext(),
                    getString(R.string.offer_added),
                    { _, _ ->
                        val navController = findNavController()
                        val navBackStackEntry = navController.previousBackStackEntry
                        val savedStateHandle = navBackStackEntry?.savedStateHandle
                        savedStateHandle?.set("crowd_offer_added", true)
                        navController.popBackStack()
                    }
                )
            }

            addOfferViewModel.productNameSuggestions.launchAndCollectFlow(this) {
                nameSuggestionsAdapter.setSuggestions(it)
                binding?.nameSuggestionsRecyclerView?.visibility = if(it.isNotEmpty()) View.VISIBLE else View.GONE
            }

            addOfferViewModel.errorAlertMessage.launchAndCollectFlow(this) {
                // Token expiry is detected by a case-insensitive substring of the message. That
                // path posts the force-logout string on the default EventBus and leaves the screen
                // without re-enabling the publish button.
                if (it.message.lowercase().contains("token expired")) {
                    DialogUtils.createErrorAlert(
                        requireContext(),
                        getString(R.string.session_expired_logout),
                        { _, _ ->
                            EventBus.getDefault().post("co.welravex.justnow.FORCE_LOGOUT")
                            findNavController().popBackStack()
                        }
                    )
                } else {

                    binding?.publishButton?.isClickable = true
                    DialogUtils.createErrorAlert(requireContext(), it)
                }
            }

            addOfferViewModel.progressBarStatus.launchAndCollectFlow(this) {
                binding?.progressBar?.visibility =  if(it) View.VISIBLE else View.GONE
            }
        }
    }

    private fun setNavigationObservers() {
        // The observer is tied to the view lifecycle and watches this entry's "selected_category"
        // key, which the category screen fills.
        findNavController().currentBackStackEntry?.let { entry ->
            val savedStateHandle = entry.savedStateHandle
            val liveData = savedStateHandle.getLiveData<Int>("selected_category")
            liveData.observe(viewLifecycleOwner) {

                // Null values are ignored.
                if (it == null)
                    return@observe

                addOfferViewModel.loadCategory(it)

                // The key is cleared after handling so that returning to this screen again does
                // not reload the same category.
                findNavController().currentBackStackEntry?.savedStateHandle?.remove<Int>("selected_category")
            }
        }
    }

    /**
     * Swaps the add button for the image view and lets Glide load the bitmap into it.
     */
    private fun loadImage(bitmap: Bitmap?) {
        binding?.apply {
            addImageButton.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            Glide.with(imageView)
                .load(bitmap)
                .into(imageView)
        }
    }

    /**
     * Replaces the product name with the tapped suggestion without starting a new search, then
     * hides the list. The tag is cleared right after setText, so later typing searches again.
     */
    internal fun onSuggestionClick(suggestion:String){
        binding?.productNameEditText?.apply {
            // a non-null tag makes the text watcher ignore this programmatic change
            tag = "prgr"
            setText(suggestion)
            setSelection(suggestion.length) // place the cursor at the end
            tag = null
        }
        binding?.nameSuggestionsRecyclerView?.visibility = View.GONE
    }
}
