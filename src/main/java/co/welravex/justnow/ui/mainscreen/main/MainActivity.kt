/*
 * Hosts the app's navigation graph inside a drawer layout, with a menu drawer on the start side
 * and a filter drawer on the end side, and links both to MainViewModel and SplashScreenViewModel.
 * onCreate holds the first frame until the splash view model is ready. It then requests
 * notification setup, starts the flow collectors and builds the toolbar and drawers. State lives
 * in the two activity-scoped view models: the activity pushes one-shot signals into them with
 * trySend and reacts to the flows they expose. EventBus events arrive only while the activity is
 * resumed, and the network monitor runs from onCreate until onDestroy.
 */
package co.welravex.justnow.ui.mainscreen.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Network
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.R
import co.welravex.justnow.core.model.GDPRUpdate
import co.welravex.justnow.core.model.MenuOption
import co.welravex.justnow.core.model.User
import co.welravex.justnow.core.notifications.JNFirebaseMessagingService
import co.welravex.justnow.core.utils.ActivityController
import co.welravex.justnow.core.utils.ConnectionStateMonitor
import co.welravex.justnow.core.utils.DialogUtils
import co.welravex.justnow.core.utils.LoginType
import co.welravex.justnow.core.utils.MenuValue
import co.welravex.justnow.core.utils.NetworkUtils
import co.welravex.justnow.core.utils.SharedPrefUtils
import co.welravex.justnow.core.utils.safeNavigate
import co.welravex.justnow.databinding.ActivityMainBinding
import co.welravex.justnow.ui.JustNowApplication
import co.welravex.justnow.ui.splashscreen.SplashScreenViewModel
import co.welravex.justnow.ui.user.LoginController
import co.welravex.justnow.ui.user.SocialLogin
import co.welravex.justnow.ui.user.login.LogoutListener
import co.welravex.justnow.ui.viewmodel.launchAndCollect
import co.welravex.justnow.ui.viewmodel.observeOnLifecycle
import co.welravex.justnow.ui.views.GridDividerItemDecoration
import co.welravex.justnow.ui.views.UIUtils
import co.welravex.justnow.ui.views.setStatusBarGradient
import com.google.firebase.appindexing.Action
import com.google.firebase.appindexing.FirebaseUserActions
import com.google.firebase.appindexing.builders.Actions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the click listener for the menu close button and the toolbar filter button, and as the
 * LogoutListener whose callback reloads the user once a logout finishes.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), View.OnClickListener, LogoutListener {

    /**
     * Set by onConfigurationChanged for changes the activity handles itself.
     */
    private var configChanged = false
    /**
     * Null until loadMenu first runs, so refreshData calls it with a safe call: a refresh before
     * then only refills menuItems.
     */
    private var menuAdapter: MenuAdapter? = null

    /**
     * Only mainFragment is top level, so every other destination gets an up arrow. Passing the
     * drawer layout makes navigateUp on the top-level destination open the drawer instead of
     * popping.
     */
    private val appBarConfiguration by lazy {
        val topLevelDestinationIds = setOf(R.id.mainFragment)
        AppBarConfiguration.Builder(topLevelDestinationIds)
            .setOpenableLayout(binding.drawerLayout)
            .setFallbackOnNavigateUpListener(AppBarDefaultFalse)
            .build()
    }

    /**
     * Looked up on first use, so it must not be touched before setContentView has attached the
     * NavHostFragment. The cast throws if that id holds any other fragment type.
     */
    internal val navController: NavController by lazy {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        navHostFragment.navController
    }

    private val socialLogin = SocialLogin()

    /** Firebase indexing - begin **/
    private val action: Action = Actions.newView("", "android-app://co.welravex.justnow/http/host/path")
    /** Firebase indexing - end **/

    private val menuItems = ArrayList<MenuOption>()
    /**
     * Enabled in onCreate and disabled in onDestroy, so its registration lasts as long as this
     * activity instance.
     */
    private val connectionStateMonitor = ConnectionStateMonitor(ConnectionStateMonitorCallback(this))

    /**
     * Scoped to the activity by the viewModels delegate, so it outlives configuration changes and
     * is the shared state between this screen and its collectors.
     */
    val mainViewModel: MainViewModel by viewModels()
    val splashScreenViewModel: SplashScreenViewModel by viewModels()

    /**
     * Inflated on first access without locking, which holds up only while every access is on the
     * main thread; setContentView in onCreate triggers the inflation.
     */
    val binding: ActivityMainBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * Registered while the activity is constructed, because result launchers must be registered
     * before the activity reaches STARTED. The grant result is not acted on.
     */
    private val notificationPermResult = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate so the splash screen theme is applied before the
        // activity draws.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setStatusBarGradient(this, binding.root)
        savePhoneDetails()

        val content: View = findViewById(android.R.id.content)
        // Returning false from onPreDraw cancels the frame, so the splash stays up until isReady.
        // Once ready, the listener removes itself, so loadFilters is signalled once per activity
        // instance.
        content.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                return if (splashScreenViewModel.isReady) {
                    content.viewTreeObserver.removeOnPreDrawListener(this)

                    mainViewModel.loadFilters.trySend(Any())

                    true
                } else {
                    false
                }
            }
        })

        createNotificationChannels()
        setCollectors()
        setMenu()

        // trySend does not suspend; its result is not checked here or at the other signal sends in
        // this class.
        mainViewModel.openOfferSharedIfAny.trySend(Any())

        connectionStateMonitor.enable(this)
        // Only the offline case is pushed at startup. A connected start sends nothing from here.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mainViewModel.internetStatusChanged.trySend(false)
        }
    }

    private fun setMenu() {
        // The toolbar becomes the action bar before the navigation controller is attached, because
        // setupActionBarWithNavController drives that action bar.
        setSupportActionBar(binding.actionBar.toolbar)
        setupActionBarWithNavController(navController, appBarConfiguration)

        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Both drawers start locked closed, so users can't swipe them open; they open only through
        // openDrawer calls, which the lock does not block.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // Both drawers are widened to the full screen width.
        setNavigationDrawerWidth(binding.menuDrawerConstraintLayout.root)
        setNavigationDrawerWidth(binding.filterDrawerConstraintLayout)
        showFilterFragment(this)

        binding.actionBar.rightButtonImageView.setImageResource(R.drawable.ic_filter)
        binding.menuDrawerConstraintLayout.closeImageView.setOnClickListener(this)
        binding.actionBar.rightButtonImageView.setOnClickListener(this)

        // While the filter drawer is open with the map ready, the start drawer is locked and the
        // end drawer is unlocked so it can be swiped shut. Closing either drawer locks the end
        // drawer again.
        val toggle = object : MainDrawerToggle(this, binding.drawerLayout, binding.actionBar.toolbar) {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)

                if (drawerView.id == R.id.filterDrawerConstraintLayout && DataController.isMapReady) {
                    invalidateOptionsMenu()
                    disableTheGestureForDrawers()
                    binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END)
                }
            }

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)

                if (drawerView.id == R.id.filterDrawerConstraintLayout || drawerView.id == R.id.menuDrawerConstraintLayout) {
                    invalidateOptionsMenu()
                    binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END)
                }
            }
        }

        binding.drawerLayout.addDrawerListener(toggle)

        toggle.setHomeAsUpIndicator(R.drawable.ic_menu)
        // The built-in toggle indicator is turned off so the custom ic_menu or ic_back icon shows,
        // and the click listener below decides what a tap does.
        toggle.isDrawerIndicatorEnabled = false
        toggle.syncState()
        // With a previous back stack entry the icon means back and navigates up. On the first
        // destination, previousBackStackEntry is null, so the tap toggles the start drawer
        // instead.
        toggle.setToolbarNavigationClickListener {
            if (navController.previousBackStackEntry != null) {
                onSupportNavigateUp()
            } else {
                if (binding.drawerLayout.isDrawerVisible(GravityCompat.START)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                } else {
                    binding.drawerLayout.openDrawer(GravityCompat.START)
                }
            }
        }

        // Runs on every destination change: the filter button shows only on the map and deals
        // list, logout only on the account screen, and the icon follows the same back-stack test
        // as the click listener.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            UIUtils.hideSoftKeyboard(binding.actionBar.toolbar)
            binding.actionBar.rightButtonImageView.visibility = if (destination.id == R.id.mainFragment || destination.id == R.id.dealsListFragment) View.VISIBLE else View.GONE
            binding.actionBar.logoutImageView.visibility =
                if (destination.id == R.id.accountFragment) View.VISIBLE
                else View.GONE
            toggle.setHomeAsUpIndicator(if (navController.previousBackStackEntry == null) R.drawable.ic_menu else R.drawable.ic_back)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Tries the navigation controller first and falls back to the default handling only when
        // it could not navigate up.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * Builds a new adapter on every call, around the same menuItems list that setMenuItems
     * refills.
     */
    fun loadMenu(isUserLoggedIn: Boolean) {
        setMenuItems(isUserLoggedIn)

        menuAdapter = MenuAdapter(menuItems, MenuItemClickCallback(this))

        binding.menuDrawerConstraintLayout.menuRecyclerView.apply {
            // Two columns: the seven logged-in items fill four rows with one cell in the last row,
            // and the four guest items fill two rows.
            layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            adapter = menuAdapter

            val dividerDrawable = ContextCompat.getDrawable(this.context, R.drawable.divider_menu)
            // Added once: loadMenu runs again on each user emission.
            if (dividerDrawable != null && itemDecorationCount == 0) {
                val itemDecoration = GridDividerItemDecoration(dividerDrawable, dividerDrawable)
                addItemDecoration(itemDecoration)
            }
        }
    }

    /**
     * Clears and refills the list in place. The adapter holds this same list object, so
     * notifyDataSetChanged in refreshData is enough to show the new set. Each item's id is a
     * MenuValue ordinal, and onMenuItemClick compares its argument against these same ordinals.
     */
    private fun setMenuItems(isUserLoggedIn: Boolean) {
        menuItems.clear()

        if (isUserLoggedIn) {
            menuItems.add(MenuOption(MenuValue.MAP.ordinal, getString(R.string.open_map), R.drawable.ic_menu_map))
            menuItems.add(MenuOption(MenuValue.DEALS.ordinal, getString(R.string.deals), R.drawable.ic_menu_deals))
            menuItems.add(MenuOption(MenuValue.CLAIMED_OFFERS.ordinal, getString(R.string.claimed_offers_old), R.drawable.ic_menu_claimed_offers))
            menuItems.add(MenuOption(MenuValue.VALIDATE.ordinal, getString(R.string.validate), R.drawable.ic_menu_validate))
            menuItems.add(MenuOption(MenuValue.ACCOUNT.ordinal, getString(R.string.my_account), R.drawable.ic_menu_account))
            menuItems.add(MenuOption(MenuValue.ABOUT.ordinal, getString(R.string.about), R.drawable.ic_menu_about))
            menuItems.add(MenuOption(MenuValue.LOGOUT.ordinal, getString(R.string.log_out), R.drawable.ic_menu_logout))
        } else {
            menuItems.add(MenuOption(MenuValue.MAP.ordinal, getString(R.string.open_map), R.drawable.ic_menu_map))
            menuItems.add(MenuOption(MenuValue.DEALS.ordinal, getString(R.string.deals), R.drawable.ic_menu_deals))
            menuItems.add(MenuOption(MenuValue.ABOUT.ordinal, getString(R.string.about), R.drawable.ic_menu_about))
            menuItems.add(MenuOption(MenuValue.LOGIN.ordinal, getString(R.string.login), R.drawable.ic_menu_account))
        }
    }

    /**
     * The filter button refreshes the filter and the map before opening the end drawer. It still
     * opens when offline, but an alert explains that there is no connection.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.closeImageView) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else if (v?.id == R.id.rightButtonImageView) {
            mainViewModel.updateFilter()

            mainViewModel.refreshTheMap.trySend(Any())

            binding.drawerLayout.openDrawer(GravityCompat.END)

            if (!NetworkUtils.isNetworkAvailable(this)) {
                val message = getString(R.string.no_internet_conn)
                DialogUtils.createAlert(this, message)
            }

            UIUtils.hideSoftKeyboard(v)

            mainViewModel.hideOffer.trySend(Any())
        }
    }

    /**
     * Closes the start drawer first, then the end drawer, and only with both closed does back
     * leave the screen. With both open, the first press closes only the start drawer.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.closeDrawer(GravityCompat.END)
        } else {
            super.onBackPressed()
        }
    }

    fun refreshData(isUserLoggedIn: Boolean) {
        setMenuItems(isUserLoggedIn)
        menuAdapter?.notifyDataSetChanged()

        mainViewModel.refreshTheMap.trySend(Any())
    }

    fun logoutFromSocialAccounts(userLoggedOut: User?) {
        // A null user means there is no account to sign out of.
        if (userLoggedOut == null) return

        // Types are compared as lower-case enum names. Any type other than Facebook leads to no
        // social logout.
        when (userLoggedOut.type) {
            LoginType.GOOGLE.nameLowerCase() -> {
                // Nothing to do for Google accounts
            }
            LoginType.FACEBOOK.nameLowerCase() -> {
                socialLogin.logoutFromFacebook()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the register call in onResume, so the two @Subscribe methods receive events
        // only while the activity is resumed. EventBus throws if the same subscriber is registered
        // twice, which this pairing avoids.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)

        // The "Map" screen view is tracked only when neither drawer covers the screen.
        if (!binding.drawerLayout.isDrawerOpen(GravityCompat.START) && !binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            ActivityController.sendTracker(this, "Map")
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Close the menu drawer
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }

        // Open the offer referenced by the intent, once the offers are loaded
        intent.let {
            // If the offers have not loaded yet, the intent is dropped.
            val offers = mainViewModel.offersLiveData.value ?: return

            MainActivityController.goToOfferLocation(it, mainViewModel, offers)
        }
    }

    /** Firebase indexing - begin **/
    override fun onStart() {
        super.onStart()

        FirebaseUserActions.getInstance(this).start(action)
    }

    override fun onStop() {
        // The indexing action is ended before super.onStop, mirroring its start after
        // super.onStart.
        FirebaseUserActions.getInstance(this).end(action)

        super.onStop()
    }
    /** Firebase indexing - end **/

    override fun onDestroy() {
        super.onDestroy()

        connectionStateMonitor.disable(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        configChanged = true
    }

    /**
     * A branch that is already on its target destination returns early, so the final closeDrawer
     * is skipped and the menu drawer stays open. For example, tapping Deals on the deals list does
     * nothing. Deals never deactivates filters, and About deactivates them only when it navigates.
     */
    internal fun onMenuItemClick(position: Int) {
        val directions = when (position) {
            MenuValue.MAP.ordinal -> {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
                null
            }
            MenuValue.DEALS.ordinal -> {
                val currentDest = navController.currentDestination
                if (currentDest?.id == R.id.dealsListFragment) {
                    return
                } else {
                    NavGraphDirections.goToDealsList()
                }
            }
            MenuValue.CLAIMED_OFFERS.ordinal -> {
                mainViewModel.deactivateFilters()

                val currentDest = navController.currentDestination
                if (currentDest?.id == R.id.claimedListFragment) {
                    return
                } else {
                    NavGraphDirections.goToClaimedOffers()
                }
            }
            MenuValue.VALIDATE.ordinal -> {
                mainViewModel.deactivateFilters()

                val currentDest = navController.currentDestination
                if (currentDest?.id == R.id.validateOfferFragment) {
                    return
                } else {
                    NavGraphDirections.goToValidateOffer(true)
                }
            }
            MenuValue.ACCOUNT.ordinal, MenuValue.LOGIN.ordinal -> {
                mainViewModel.deactivateFilters()
                mainViewModel.openAccountOrLogin()
                null
            }
            MenuValue.ABOUT.ordinal -> {
                val currentDest = navController.currentDestination
                if (currentDest?.id == R.id.aboutFragment) {
                    return
                } else {
                    mainViewModel.deactivateFilters()
                    NavGraphDirections.gotoAbout()
                }
            }
            MenuValue.LOGOUT.ordinal -> {
                mainViewModel.deactivateFilters()
                // The activity is passed as the logout listener, so onLogout reloads the user once
                // the logout completes.
                LoginController.logout(
                    this,
                    mainViewModel.user.value,
                    this@MainActivity
                )
                null
            }
            else -> null
        }

        // Only branches that produce directions navigate, but every branch that does not return
        // early closes the menu drawer.
        if (directions != null) {
            navController.safeNavigate(directions)
        }
        binding.drawerLayout.closeDrawer(binding.menuDrawerConstraintLayout.root)
    }

    /**
     * Keeps the menu drawer from being swiped open while the filter drawer is in use.
     */
    private fun disableTheGestureForDrawers() {
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START)
    }

    /**
     * The cast throws unless the view is a direct child of the DrawerLayout. The width is in
     * pixels, and assigning the params back makes the change take effect.
     */
    private fun setNavigationDrawerWidth(view: View) {
        // Make the drawer view as wide as the screen
        val params = view.layoutParams as DrawerLayout.LayoutParams
        params.width = resources.displayMetrics.widthPixels
        view.layoutParams = params
    }

    /**
     * Every flow is collected inside the scope handed over by observeOnLifecycle.
     */
    private fun setCollectors() {
        observeOnLifecycle { scope ->
            mainViewModel.user.launchAndCollect(scope) { user ->
                onUserReloaded(this@MainActivity, user)
            }
            mainViewModel.loadFilters.launchAndCollectFlow(scope) {
                mainViewModel.updateFilter()
            }
            mainViewModel.openLogin.launchAndCollectFlow(scope) {
                navigateToLogin(this@MainActivity)
            }
            mainViewModel.openAccount.launchAndCollectFlow(scope) {
                navigateToAccount(this@MainActivity)
            }
            mainViewModel.refreshDataAfterLogin.launchAndCollectFlow(scope) {
                // The logged-in state is taken from whether a user value is present.
                refreshData(mainViewModel.user.value != null)
            }
            mainViewModel.errorAlertMessage.launchAndCollectFlow(scope) { message ->
                handleSessionAlert(this@MainActivity, message)
            }
            mainViewModel.okAlertMessage.launchAndCollectFlow(scope) { message ->
                showAlertMessage(this@MainActivity, message)
            }

            mainViewModel.filterActive.launchAndCollect(scope) { isActive ->
                binding.actionBar.rightButtonImageView.isSelected = isActive == true
                updateFilterCount(this@MainActivity)
            }

            splashScreenViewModel.newVersionAvailable.launchAndCollectFlow(scope) {
                // The check ends after this activity has started, so the status-bar banner that
                // the application shows on start is shown here too.
                (application as JustNowApplication).showNewVersionInStatusBar(this@MainActivity)
                showAlertMessage(it)
            }
            splashScreenViewModel.errorAlertMessage.launchAndCollectFlow(scope) { message ->
                showErrorAlertMessage(this@MainActivity, message)
            }
        }
    }

    /**
     * Overwrites the stored width and height on every onCreate.
     */
    private fun savePhoneDetails() {
        val (width, height) = UIUtils.getScreenSize(this)

        val sharedPrefUtils = SharedPrefUtils.getInstance(this)
        sharedPrefUtils.putInt("width", width)
        sharedPrefUtils.putInt("height", height)

        NetworkUtils.saveCountryCode(this)
        NetworkUtils.saveConnectionType(this)
    }

    override fun onLogout() {
        mainViewModel.loadUser()
    }

    /**
     * Returns at once unless the current user signed in with Facebook.
     */
    internal fun checkFacebookLoginStatus() {
        val user = mainViewModel.user.value ?: return
        if (user.type != LoginType.FACEBOOK.nameLowerCase()) return

        // The token check runs on the IO dispatcher inside lifecycleScope, so it is cancelled if
        // the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val (isSuccess, error) = socialLogin.checkFacebookToken()

            if (!isSuccess) {
                // With no error object, the generic Facebook message is used, and a new Throwable
                // carrying that message is recorded instead of an exception.
                val message = error?.errorRecoveryMessage ?: getString(R.string.facebook_login_error)
                val throwable = error?.exception ?: Throwable(message)

                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.log("Facebook Me Request error: $message")
                crashlytics.recordException(throwable)

                // The alert touches the UI, so it switches back to the main thread.
                withContext(Dispatchers.Main) {
                    DialogUtils.createAlert(this@MainActivity, message)
                }
            }
        }
    }

    /**
     * The channel creation runs on every onCreate. On Android 13 (TIRAMISU) and later, a missing
     * notification permission is requested; older versions grant it without a runtime request.
     */
    private fun createNotificationChannels() {
        JNFirebaseMessagingService.createNotificationChannel(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            notificationPermResult.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Called with the connection state; only a connected state triggers the offline-validation
     * check before the status is forwarded.
     */
    internal fun onNetworkAvailable(network: Network, isConnected: Boolean) {
        // Only the connected flag is forwarded. The Network itself is not used.
        // Scans validated offline are sent here, whichever screen takes the event.
        if (isConnected) mainViewModel.checkIfOffersWereValidatedOffline()
        mainViewModel.internetStatusChanged.trySend(isConnected)
    }

    /**
     * Receives every String posted on the default bus, on the main thread. Only an exact match
     * with the force-logout action string starts a logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForceLogoutEvent(event: String) {
        if (event == "co.welravex.justnow.FORCE_LOGOUT") {
            LoginController.logoutUser(this, mainViewModel.user.value, this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGDPRUpdated(data: GDPRUpdate) {
        // The confirm list is turned into an array to match the argument type of the navigation
        // direction.
        val direction = NavGraphDirections.openUpdatedGDPR(data.confirm.toTypedArray())
        navController.safeNavigate(direction)
    }
}
