/*
 * Drives the home screen by collecting state flows from a screen-scoped HomeViewModel and an
 * activity-scoped MainActivityViewModel, and turning each emission into view visibility, text,
 * dialogs or navigation. Each uiState emission first hides the station cards, then shows the
 * station finder result, the payment method, any refresh error message and one notice banner. A
 * fuel purchase goes out through selectStation to purchaseFuel, and the verdict comes back on
 * purchaseResults, where each result picks a dialog, a message or a route into fuelling. Account
 * and KYC checks start in onCreate, nearest stations and fuelling count are fetched again in
 * onResume, and station tracking stops in onStop.
 */
package com.dorvobex.lite.home

import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.common.base.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dorvobex.lite.NavGraphMainDirections
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.AppVersion
import com.dorvobex.lite.data.dataclass.TelteVelValidationResult
import com.dorvobex.lite.data.dataclass.FuelSubsidySettings
import com.dorvobex.lite.data.dataclass.KycVerificationStatus
import com.dorvobex.lite.data.dataclass.MesraCardSetting
import com.dorvobex.lite.data.dataclass.PaymentMethodType
import com.dorvobex.lite.data.dataclass.StationAvailability
import com.dorvobex.lite.data.dataclass.StationStatus
import com.dorvobex.lite.data.dataclass.UserAccumulationStatus
import com.dorvobex.lite.data.local.database.MaintenanceState
import com.dorvobex.lite.data.local.database.PaymentMethod
import com.dorvobex.lite.data.local.database.Station
import com.dorvobex.lite.data.remote.responses.IxrerexVerificationDto
import com.dorvobex.lite.stationfinder.StationFinderState
import com.dorvobex.lite.utils.views.AlertBottomDialog
import com.dorvobex.lite.utils.views.ConfirmationBottomDialog
import com.dorvobex.lite.utils.views.NoticeComponentView
import com.dorvobex.lite.utils.views.Tooltip
import app.binding.HomeFragmentBinding
import analytics.events.FuelMockLocationDetected
import app.flags.TypedConfigKey
import home.HomeViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.main.MainActivityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.storage.LanguageManager
import app.util.formatDistance
import app.util.MoneyFormatter
import app.util.PrefixFormat
import app.util.navigateSafely

/**
 * The helper methods below all read binding, so they need the fragment's view to exist; the flows
 * that call them are collected on the view lifecycle.
 */
class HomeFragment : BaseFragment<HomeFragmentBinding>() {

    /**
     * Resolved through Koin and scoped to this fragment; internal visibility lets code elsewhere
     * in the module reach it.
     */
    internal val stationViewModel by viewModel<HomeViewModel>()
    /**
     * Shared with the host activity, so events raised there, such as verificationEvents and
     * dialogVisible, also reach this screen.
     */
    private val paymentViewModel by activityViewModels<MainActivityViewModel>()
    /**
     * Read together with state.isRefreshed to decide whether the swipe spinner shows, and cleared
     * to false whenever a refreshed state arrives.
     */
    private var refreshing = false

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> HomeFragmentBinding {
        return HomeFragmentBinding::inflate
    }

    /**
     * onCreate runs once per fragment instance, not once per view, so returning to this screen
     * with a new view does not repeat the KYC check or the account load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stationViewModel.checkKycStatus()
        stationViewModel.loadAccount()
    }

    /**
     * Runs on every return to the foreground, so nearest stations and the fuelling count are
     * requested again each time the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        stationViewModel.refreshNearestStations()
        stationViewModel.checkFuellingCount()
    }

    /**
     * Paired with onResume: station tracking stops whenever the screen leaves the started state,
     * and the next resume asks for nearest stations again.
     */
    override fun onStop() {
        stationViewModel.stopStationTracking()
        super.onStop()
    }

    /**
     * The lint suppression covers the version label, which is built by joining the app name, a
     * space and the AppVersion value.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every collector below uses flowWithLifecycle on the view lifecycle, so it pauses below
        // STARTED, resumes on return and is cancelled with the view.
        with(binding) {
            layoutCstore.setOnClickListener(CstoreNavClickListener(800L, this@HomeFragment))
            layoutInbox.setOnClickListener(InboxNavClickListener(800L, this@HomeFragment))
            layoutPaymentHistory.setOnClickListener(PaymentHistoryNavClickListener(800L, this@HomeFragment))
            layoutRewards.setOnClickListener(RewardsNavClickListener(800L, this@HomeFragment))
            // Unlike the other entries, which take listener classes, this one navigates straight
            // to the refer-a-friend graph from a lambda.
            referNav.setOnClickListener {
                findNavController().navigateSafely(
                    HomeFragmentDirections.actionHomeFragmentToNavGraphReferAFriend(),
                )
            }
            layoutSettings.setOnClickListener(MoreNavClickListener(800L, this@HomeFragment))
            buttonAllowLocationAccess.setOnClickListener(ToggleClickListener(800L, this@HomeFragment))
            tvAppVersion.text =
                getString(R.string.app_name) + " " + AppVersion("1.170.0").value

            buttonTopup.setOnClickListener(ViewModelClickListener(800L, this@HomeFragment))
            buttonRefreshPaymentMethod.setOnClickListener(RefreshClickListener(800L, this@HomeFragment))

            // The same brand colour is passed three times, so the refresh spinner cycles through a
            // single colour.
            swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.brand,
                ),
                ContextCompat.getColor(
                    requireContext(),
                    R.color.brand,
                ),
                ContextCompat.getColor(
                    requireContext(),
                    R.color.brand,
                ),
            )
            // Pull to refresh only asks the view model; the spinner is turned off later by uiState
            // once isRefreshed becomes true.
            swipeRefreshLayout.setOnRefreshListener {
                stationViewModel.refresh()
            }

            buttonErrorRefresh.setOnClickListener(MenuClickListener(800L, this@HomeFragment))

            buttonNoStationRefresh.setOnClickListener(OnlineToggleClickListener(800L, this@HomeFragment))
            cardViewTutorial.setOnClickListener(SetelLiteInfoClickListener(800L, this@HomeFragment))

            // The badge is shown only for a count above zero; zero or a negative count hides it.
            stationViewModel.unReadInboxCount
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach { unreadCount ->
                    textViewInboxBadge.isVisible = unreadCount > 0
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            stationViewModel.uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach { state ->
                    if (!state.canChangePaymentMethod) {
                        stationViewModel.useSetelWallet()
                    }
                    // Clears every station card first so the branches below only turn on the view
                    // that applies; without it a card from an earlier state stays visible.
                    hideStationCards()
                    // Example: isRefreshed false and refreshing false shows the spinner;
                    // isRefreshed true, or refreshing true, hides it.
                    swipeRefreshLayout.isRefreshing = !state.isRefreshed && !refreshing
                    // Set after the reset, but most branches of showStationState call
                    // hideStationCards again, so this view stays visible only when the maintenance
                    // card or an unlisted finder state is shown.
                    layoutLoadingStation.isVisible = state.isMainUiVisible
                    textViewLoadingWalletBalance.isVisible = state.isLoading
                    showStationState(state.stationState, state.maintenanceState)
                    showPaymentMethod(
                        state.paymentMethods,
                        state.hasError,
                        state.canChangePaymentMethod,
                    )

                    // Messages are chosen only on a refreshed state, and dismissError is sent
                    // after any of them so the same state is handled once.
                    if (state.isRefreshed) {
                        refreshing = false
                        val systemError = state.systemError
                        // Precedence: a system error together with hasError gives one generic
                        // refresh message; a system error alone gives the station message before
                        // the location message, and nothing if neither flag is set; hasError alone
                        // gives the payment info message.
                        if (systemError != null && state.hasError) {
                            showMessage(getString(R.string.failed_to_refresh_please_try_again))
                        } else if (systemError != null) {
                            if (systemError.stationError) {
                                showMessage(getString(R.string.failed_to_load_nearest_station_please_try_again))
                            } else if (systemError.locationError) {
                                showMessage(getString(R.string.failed_to_get_your_location_please_try_again))
                            }
                        } else if (state.hasError) {
                            showMessage(getString(R.string.failed_to_update_payment_info_please_try_again))
                        }
                        stationViewModel.dismissError()
                    }

                    // One banner at a time: a maintenance announcement wins over the low-balance
                    // top-up notice, and with neither the banner is hidden.
                    if (state.maintenanceState.hasAnnouncement) {
                        noticeComponentView.setType(
                            NoticeComponentView.NoticeType.WARNING,
                        )
                        // The announcement is shown without a chevron, while the top-up notice
                        // below shows one and gets a click handler.
                        noticeComponentView.setChevronVisible(false)
                        noticeComponentView.setMessage(state.maintenanceState.announcementText)
                        noticeComponentView.isVisible = true
                    } else if (state.showTopUp) {
                        noticeComponentView.setType(
                            NoticeComponentView.NoticeType.WARNING,
                        )
                        noticeComponentView.setChevronVisible(true)
                        noticeComponentView.setMessage(
                            getString(R.string.your_wallet_balance_is_low_top_up_now),
                        )
                        // The click handler is set each time the top-up notice is shown.
                        noticeComponentView.setOnClickListener(HomeFragmentClickAction(this@HomeFragment))
                        noticeComponentView.isVisible = true
                    } else {
                        noticeComponentView.isVisible = false
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // Reads an optional MesraCardSetting from the feature manager with null as the
            // default; a null emission makes showMesraCard fall back to the built-in label and
            // icon.
            featureManager.getNullableFlow(TypedConfigKey.LITE_REWARD_PAGE_LABEL, null, MesraCardSetting::class.java)
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach {
                    showMesraCard(it)
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // Any verification event, whatever its payload, opens KYC with the "more" source
            // value.
            paymentViewModel.verificationEvents
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach {
                    navigateToKyc("more")
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // Both this activity-level stream and the screen-level stream below feed the same
            // showKycStatus, so either can trigger KYC status navigation.
            paymentViewModel.ixrerexEvents
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach {
                    showKycStatus(it)
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            stationViewModel.ixrerexVerification
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach {
                    showKycStatus(it)
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // The pair holds the subsidy settings first and whether the user has applied second.
            stationViewModel.fuelSubsidyCardState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach { state ->
                    showFuelSubsidy(state.first, state.second)
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            stationViewModel.purchaseResults
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach {
                    // Subclass results are matched by type and carry data; the singleton results
                    // are matched by equality; any other result is ignored.
                    when {
                        it is TelteVelValidationResult.AccumulationError -> {
                            showAccumulationStatus(it.status)
                        }
                        it is TelteVelValidationResult.InsufficientAmount -> {
                            showInsufficientAmount(it)
                        }
                        it is TelteVelValidationResult.Fraud -> {
                            showMessage(getString(it.errorMessageRes))
                        }
                        it == TelteVelValidationResult.MockLocation -> {
                            showMockLocationDialog()
                        }
                        it == TelteVelValidationResult.InsufficientWalletBalance -> {
                            showTopUpDialog()
                        }
                        it == TelteVelValidationResult.StationOutdated -> {
                            showMessage(
                                getString(R.string.station_updated_please_try_again),
                            )
                        }
                        it == TelteVelValidationResult.StationNotMatched -> {
                            showCurrentLocationDialog()
                        }
                        it == TelteVelValidationResult.HasActiveOrder -> {
                            // hasActiveOrder with the default showSafetyGuideline of false always
                            // goes to the purchase progress deeplink.
                            navigateToFueling(hasActiveOrder = true)
                        }
                        it == TelteVelValidationResult.NoPaymentMethod -> {
                            showMessage(getString(R.string.please_refresh_and_try_again))
                        }
                        it == TelteVelValidationResult.Passed -> {
                            // A passed check routes on isSafetyRequired: true opens the fuelling
                            // graph, false opens pump selection.
                            navigateToFueling(stationViewModel.isSafetyRequired())
                        }
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // Only true emissions act; the flag is acknowledged to the activity view model before
            // the tooltip is shown.
            paymentViewModel.dialogVisible
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach {
                    if (it) {
                        paymentViewModel.dismissDialog()
                        showPaymentTooltip()
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // True routes to the restricted top-up screen, false to the top-up graph.
            stationViewModel.fuellingCountExceeded
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach {
                    if (it) {
                        findNavController().navigateSafely(
                            HomeFragmentDirections.actionHomeFragmentToTopUpRestrictedFragment(),
                        )
                    } else {
                        findNavController().navigateSafely(
                            HomeFragmentDirections.actionHomeFragmentToNavGraphTopup(),
                        )
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // Tutorial card visibility follows each emission directly.
            stationViewModel.shouldShowTutorial
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach {
                    cardViewTutorial.isVisible = it
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }

        // When another screen sets the "mini_app_close" result, the account is loaded again; the
        // key has to match the one used by the sender.
        setFragmentResultListener("mini_app_close") { _, _ ->
            stationViewModel.loadAccount()
        }
    }

    /**
     * Sets the spinner directly and does not touch the refreshing field, so the next uiState
     * emission can override it.
     */
    fun setRefreshing(isRefreshing: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = isRefreshing
    }

    /**
     * Hides all seven station-area views, including the loading layout and the distance label.
     */
    private fun hideStationCards() {
        with(binding) {
            textViewDistanceAway.isVisible = false
            layoutLoadingStation.isVisible = false
            layoutPromptLocationPermission.isVisible = false
            layoutStation.isVisible = false
            layoutStationNotAvailable.isVisible = false
            layoutStationError.isVisible = false
            layoutMaintenanceStationCard.isVisible = false
        }
    }

    /**
     * Opens the global enable-location bottom dialog with plain navigate.
     */
    fun showLocationPrompt() {
        findNavController()
            .navigate(
                NavGraphMainDirections
                    .actionGlobalEnableLocationBottomDialog(),
            )
    }

    /**
     * Purchase entry point; the outcome arrives on purchaseResults and is handled in the when
     * block in onViewCreated.
     */
    internal fun selectStation(station: Station) {
        stationViewModel.purchaseFuel(station)
    }

    private fun showMesraCard(mesraCardSetting: MesraCardSetting?) {
        // The title is localised for the current language; without a setting or a title the
        // default rewards string is used.
        val lang = LanguageManager.getCurrentLanguage()
        mesraCardSetting?.titleText?.let {
            binding.tvRewards.text = it.getText(lang)
        } ?: binding.tvRewards.setText(getString(R.string.mesra_rewards))

        // With an icon, Glide loads it into a custom target that sets it as the start drawable,
        // and a cleared load puts back the placeholder; without an icon the bundled card drawable
        // is used.
        mesraCardSetting?.icon?.let {
            Glide.with(requireContext()).load(it)
                .into(object : CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        binding.tvRewards.setCompoundDrawablesWithIntrinsicBounds(
                            placeholder,
                            null,
                            null,
                            null,
                        )
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?,
                    ) {
                        binding.tvRewards.setCompoundDrawablesWithIntrinsicBounds(
                            resource,
                            null,
                            null,
                            null,
                        )
                    }
                })
        } ?: binding.tvRewards.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_mesra_card,
            0,
            0,
            0,
        )
    }

    /**
     * Card visibility follows isMiniAppEnabled alone, while the button listener is set only for
     * valid settings.
     */
    private fun showFuelSubsidy(settings: FuelSubsidySettings, isUserAppliedSubsidy: Boolean) {
        binding.cardViewFuelSubsidy.isVisible = settings.isMiniAppEnabled
        if (settings.isValid()) {
            binding.buttonFuelSubsidyCta.setOnClickListener(MiniAppClickListener(800L, this, settings))
        }

        // The applied-user texts are set when the flag is true but never set back when it is
        // false.
        if (isUserAppliedSubsidy) {
            binding.buttonFuelSubsidyCta.text = getString(R.string.fuel_subsidy_view_details_button)
            binding.subDescription.text = getString(R.string.fuel_subsidy_title)
        }
    }

    /**
     * Title and message both come from the status with true passed in; the dialog has only an
     * acknowledge button.
     */
    private fun showAccumulationStatus(userAccumulationStatus: UserAccumulationStatus) {
        AlertBottomDialog.newInstance(
            getString(userAccumulationStatus.getTitleRes(true)),
            userAccumulationStatus.getMessage(requireContext(), true),
            getString(R.string.got_it),
        ).show(childFragmentManager, null)
    }

    /**
     * A tooltip anchored under the payment icon that stays up when tapped; a tap on it clicks the
     * payment method layout instead.
     */
    private fun showPaymentTooltip() {
        val balloon = Tooltip.createTooltip(
            requireContext(),
            viewLifecycleOwner,
            getString(R.string.you_can_change_your_payment_method_here),
            24,
            isVisibleArrow = true,
            dismissWhenClicked = false,
            isRTL = true,
        )
        balloon.setOnBalloonClickListener {
            binding.layoutPaymentMethod.performClick()
        }
        // Touches on the overlay that land on the payment method layout are passed through to it
        balloon.setOnBalloonOverlayTouchListener { _, motionEvent ->
            val x = motionEvent.rawX
            val y = motionEvent.rawY

            // Example: with the layout's visible rect at (0,400)-(1080,560), a touch at (500,450)
            // is inside, so the event is forwarded and a click performed; a touch at (500,700) is
            // not.
            val rect = Rect()
            binding.layoutPaymentMethod.getGlobalVisibleRect(rect)
            if (rect.contains(x.toInt(), y.toInt())) {
                binding.layoutPaymentMethod.dispatchTouchEvent(motionEvent)
                binding.layoutPaymentMethod.performClick()
            }
            // Any overlay touch dismisses the tooltip, inside the layout or not, and false leaves
            // the touch unconsumed.
            balloon.dismiss()
            false
        }
        balloon.showAlignBottom(binding.imageViewPaymentMethod)
        // A message is shown together with the tooltip each time it appears.
        showMessage(getString(R.string.you_can_now_pay_with_family_wallet))
    }

    /**
     * showSafetyGuideline wins: true goes to the fuelling graph whatever hasActiveOrder is;
     * otherwise hasActiveOrder picks purchase progress over pump selection.
     */
    private fun navigateToFueling(showSafetyGuideline: Boolean = false, hasActiveOrder: Boolean = false) {
        if (showSafetyGuideline) {
            findNavController().navigateSafely(
                HomeFragmentDirections.actionHomeFragmentToNavGraphFueling(),
            )
        } else {
            if (hasActiveOrder) {
                // The deeplink URIs come from string resources, and both deeplinks slide in from
                // the bottom, fade the home screen out and slide out to the bottom on back.
                findNavController()
                    .navigate(
                        Uri.parse(getString(R.string.deeplink_fuel_purchase_progress)),
                        NavOptions.Builder()
                            .setEnterAnim(R.anim.slide_in_bottom)
                            .setExitAnim(android.R.anim.fade_out)
                            .setPopEnterAnim(R.anim.stay_still)
                            .setPopExitAnim(R.anim.slide_out_bottom)
                            .build(),
                    )
            } else {
                findNavController()
                    .navigate(
                        Uri.parse(getString(R.string.deeplink_fuel_purchase_pump_selection)),
                        NavOptions.Builder()
                            .setEnterAnim(R.anim.slide_in_bottom)
                            .setExitAnim(android.R.anim.fade_out)
                            .setPopEnterAnim(R.anim.stay_still)
                            .setPopExitAnim(R.anim.slide_out_bottom)
                            .build(),
                    )
            }
        }
    }

    /**
     * Title and message are string resources carried by the result itself.
     */
    private fun showInsufficientAmount(result: TelteVelValidationResult.InsufficientAmount) {
        AlertBottomDialog.newInstance(
            getString(result.title),
            getString(result.message),
            getString(R.string.ok_got_it),
        )
            .show(childFragmentManager, null)
    }

    private fun showTopUpDialog() {
        ConfirmationBottomDialog.newInstance(
            getString(R.string.please_top_up_to_purchase_fuel),
            getString(R.string.your_setel_wallet_balance_is_low_top_up_to_purchase_fuel),
            getString(R.string.top_up),
        ).setOnPositiveClick {
            // The dialog is dismissed before the restriction check, whose result arrives on
            // fuellingCountExceeded.
            it.dismiss()
            stationViewModel.checkUserTopUpRestriction()
        }.show(childFragmentManager, null)
    }

    private fun showKycStatus(dto: IxrerexVerificationDto) {
        // The checks run in order and the first true one wins; only a rejection passes its reject
        // code, and a DTO matching none of them gives no navigation.
        val action = when {
            dto.isRejected() -> {
                HomeFragmentDirections.actionHomeFragmentToKycStatusFragment(
                    "more",
                    dto.rejectCode,
                    KycVerificationStatus.REJECTED,
                )
            }
            dto.isUnderAged() -> {
                HomeFragmentDirections.actionHomeFragmentToKycStatusFragment(
                    "more",
                    null,
                    KycVerificationStatus.UNDER_18,
                )
            }
            dto.isPendingOrManualReview() -> {
                HomeFragmentDirections.actionHomeFragmentToKycStatusFragment(
                    "more",
                    null,
                    KycVerificationStatus.PENDING,
                )
            }
            dto.isApproved() -> {
                HomeFragmentDirections.actionHomeFragmentToKycStatusFragment(
                    "more",
                    null,
                    KycVerificationStatus.APPROVED,
                )
            }
            else -> null
        }

        if (action != null) {
            findNavController().navigateSafely(action)
        }
    }

    /**
     * The negative button opens chat tagged with FuelMockLocationDetected; no positive click
     * handler is set here.
     */
    private fun showMockLocationDialog() {
        ConfirmationBottomDialog.newInstance(
            getString(R.string.mock_location_detected),
            getString(R.string.please_disable_unauthorized_gps_app_to_proceed),
            getString(R.string.ok_got_it),
            negativeButtonText = getString(R.string.chat_with_us_now),
            negativeButtonStyle = R.style.Widget_Setel_Button_TextButton,
        ).setOnNegativeClick {
            showZendeskChat(FuelMockLocationDetected)
        }.show(childFragmentManager, null)
    }

    /**
     * Shown when the station does not match; it has only an acknowledge button.
     */
    private fun showCurrentLocationDialog() {
        AlertBottomDialog.newInstance(
            getString(R.string.this_is_your_current_location),
            getString(R.string.please_check_that_you_are_at_the_correct_station_before_purchasing_fuel),
            getString(R.string.ok_got_it),
        )
            .show(childFragmentManager, null)
    }

    private fun showPaymentMethod(
        paymentMethods: List<PaymentMethod>,
        hasError: Boolean,
        canChangePaymentMethod: Boolean,
    ) {
        // Uses the first method marked in use; with none and no error, every payment view keeps
        // its previous state.
        val paymentMethod = paymentMethods.find { it.isInUse }
        val hasMultiplePayments = paymentMethods.size > 1
        if (paymentMethod != null) {
            // Only wallet and share types change the balance text and top-up button; other types
            // leave both as they were.
            when (paymentMethod.type) {
                PaymentMethodType.SETEL_WALLET -> {
                    binding.buttonTopup.isVisible = true
                    binding.walletBalance.text = MoneyFormatter.formatCurrency(paymentMethod.balance, PrefixFormat.WithSpace)
                }
                PaymentMethodType.SETEL_SHARE -> {
                    binding.buttonTopup.isVisible = false
                    binding.walletBalance.text = getString(paymentMethod.type.displayNameRes)
                }
                else -> {}
            }
            // The balance label shows only when the in-use method is a wallet.
            binding.textViewWalletBalanceLabel.isVisible = paymentMethod.isSetelWallet
            binding.layoutPaymentMethod.isVisible = true
            binding.buttonRefreshPaymentMethod.isVisible = false
            binding.textviewPaymentMethodError.isVisible = false
            binding.imageViewPaymentMethod.setImageResource(paymentMethod.type.iconRes)
            // Example: two methods with changing allowed shows the chevron and sets the selector
            // listener; one method, or changing not allowed, hides the chevron and makes the
            // layout not clickable.
            if (hasMultiplePayments && canChangePaymentMethod) {
                binding.imageViewChevronDown.isVisible = true
                binding.layoutPaymentMethod.isClickable = true
                binding.layoutPaymentMethod.setOnClickListener(
                    SelectPaymentMethodClickListener(
                        800L,
                        this,
                    ),
                )
            } else {
                binding.imageViewChevronDown.isVisible = false
                binding.layoutPaymentMethod.isClickable = false
            }
        } else if (hasError) {
            binding.textviewPaymentMethodError.isVisible = true
            binding.buttonRefreshPaymentMethod.isVisible = true
            binding.layoutPaymentMethod.isVisible = false
            binding.buttonTopup.isVisible = false
        }
    }

    /**
     * Shows the status label with text and colour taken from the given resources.
     */
    private fun showStationStatus(
        textRes: Int,
        colorRes: Int,
    ) {
        binding.textViewStationStatus.text = getString(textRes)
        binding.textViewStationStatus.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                colorRes,
            ),
        )
        binding.textViewStationStatus.isVisible = true
    }

    private fun showStationState(
        state: StationFinderState,
        maintenanceState: MaintenanceState,
    ) {
        // Fuel maintenance returns early and shows only the maintenance card; the caller has
        // already hidden the other station cards.
        if (maintenanceState.isFuelUnderMaintenance()) {
            binding.layoutMaintenanceStationCard.isVisible =
                maintenanceState.isFuelUnderMaintenance()
            return
        }
        when (state) {
            StationFinderState.NO_LOCATION_ACCESS -> {
                hideStationCards()
                binding.layoutPromptLocationPermission.isVisible = true
            }

            is StationFinderState.Error -> {
                hideStationCards()
                binding.layoutStationError.isVisible = state.locationError
            }

            StationFinderState.NO_STATIONS_NEARBY -> {
                hideStationCards()
                binding.layoutStationNotAvailable.isVisible = true
            }

            is StationFinderState.StationFound -> {
                val station = state.station
                hideStationCards()
                binding.layoutStation.isVisible = true
                binding.tvStationName.text = station.name
                // The distance label shows only when the station is outside the radius.
                binding.textViewDistanceAway.isVisible = !station.isInRadius
                binding.textViewDistanceAway.text =
                    getString(
                        R.string.distance_away,
                        formatDistance(
                            station.distanceAway,
                        ),
                    )
                // Status precedence: maintenance first, then coming soon, then closed, then
                // closing soon; closed and closing soon apply only to active stations, and
                // otherwise the label is hidden.
                when {
                    station.isMaintenance(maintenanceState) -> {
                        showStationStatus(
                            R.string.fuel_purchase_is_under_maintenance,
                            R.color.status_error,
                        )
                    }

                    station.status == StationStatus.COMINGSOON -> {
                        showStationStatus(R.string.coming_soon, R.color.warning_700)
                    }

                    station.status == StationStatus.ACTIVE &&
                            station.getAvailability() == StationAvailability.CLOSED -> {
                        showStationStatus(R.string.closed, R.color.status_error)
                    }

                    station.status == StationStatus.ACTIVE &&
                            station.getAvailability() == StationAvailability.CLOSING_SOON -> {
                        showStationStatus(R.string.closing_soon, R.color.warning_700)
                    }

                    else -> {
                        binding.textViewStationStatus.isVisible = false
                    }
                }

                // A closed station or one under maintenance offers other stations instead of
                // purchase; an open one buys directly inside the radius and goes through the
                // nearest-station listener outside it.
                if (!station.isOpen || station.isMaintenance(maintenanceState)) {
                    binding.buttonPurchase.text = getString(R.string.view_other_stations)
                    binding.buttonPurchase.setOnClickListener(NearbyStationsClickListener(800L, this))
                } else {
                    binding.buttonPurchase.text = getString(R.string.purchase_fuel)
                    if (station.isInRadius) {
                        binding.buttonPurchase.setOnClickListener(
                            StationClickListener(
                                800L,
                                this,
                                station,
                            ),
                        )
                    } else {
                        binding.buttonPurchase.setOnClickListener(
                            NearestStationClickListener(
                                800L,
                                this,
                                station,
                            ),
                        )
                    }
                }
            }

            else -> {}
        }
    }

    companion object
}
