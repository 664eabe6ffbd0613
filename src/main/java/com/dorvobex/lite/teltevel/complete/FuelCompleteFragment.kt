/*
 * Shows the screen after a fuelling order finishes: the receipt from the navigation arguments, the
 * subsidy quota, the loyalty points state, an NPS rating and receipt actions. onViewCreated first
 * passes the receipt to the view model and fills the receipt views, then collects the view model's
 * flows through the view lifecycle so updates stop when the view stops. Downloading a receipt runs
 * as a loop: the button asks the view model for the PDF, a true pdfReady opens the system document
 * picker, and the chosen URI is opened for writing and handed back to saveDownloadedFuelReceipt.
 * Scrolling switches the toolbar between a transparent style and a solid style.
 */
package com.dorvobex.lite.teltevel.complete

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.BaseFragment
import app.flags.TypedConfigKey
import app.main.KeyboardUtils
import app.util.DateFormats
import app.util.DateUtils
import app.util.DebouncedClickListener
import app.util.MoneyFormatter
import app.util.PrefixFormat
import app.util.StatusBarUtils
import app.util.dpToPxInt
import app.util.navigateSafely
import analytics.events.FuelFuellingComplete
import com.dorvobex.lite.NavGraphMainDirections
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.FuelGrade
import com.dorvobex.lite.data.dataclass.FuelSubsidySettings
import com.dorvobex.lite.data.dataclass.ReceiptItem
import com.dorvobex.lite.data.dataclass.toMiniAppArgument
import com.dorvobex.lite.data.remote.responses.FuelReceipt
import com.dorvobex.lite.data.remote.responses.FuelSection
import com.dorvobex.lite.data.remote.responses.FuelSubsidy
import app.binding.FuelCompleteBinding as FragmentFuelCompleteBinding
import com.dorvobex.lite.utils.views.LoadState
import com.dorvobex.lite.utils.views.NPSRatingSlider
import com.dorvobex.lite.openForWriting
import java.math.BigDecimal
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class FuelCompleteFragment : BaseFragment<FragmentFuelCompleteBinding>() {
    private val fuelViewModel: FuelCompleteViewModel by viewModel()
    private val args: FuelCompleteFragmentArgs by navArgs()
    /**
     * True while the solid toolbar style is applied; updateToolbar compares against it so repeated
     * scroll events do not restyle the toolbar again.
     */
    private var isScrolled: Boolean = false

    /**
     * Made once per fragment and attached to the list in onViewCreated; showReceipt always submits
     * a list holding exactly one item.
     */
    private val receiptItemAdapter: ReceiptItemAdapter = ReceiptItemAdapter()

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches the started state; results arrive in onDocumentChosen.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onDocumentChosen(result)
        }

    override val bindingInflater: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> FragmentFuelCompleteBinding
        get() = FragmentFuelCompleteBinding::inflate

    /**
     * Only RESULT_OK with a non-null URI and a descriptor from openForWriting reaches the view
     * model; a cancelled picker, missing data or a failed open all return silently without saving.
     */
    private fun onDocumentChosen(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = result.data?.data ?: return
            val fileDescriptor = openForWriting(uri) ?: return
            fuelViewModel.saveDownloadedFuelReceipt(fileDescriptor)
        }
    }

    private fun createDocumentPicker() {
        // Reads the date text that showReceipt wrote, so the file title depends on showReceipt
        // having run; onViewCreated calls it before it starts collecting pdfReady.
        val dateTime = binding.receiptLayout.textViewDateTime.text
        val fileTitle = "Acme eReceipt on $dateTime"
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("application/pdf")
            .putExtra(Intent.EXTRA_TITLE, fileTitle)
        // launch throws ActivityNotFoundException when no installed app handles
        // ACTION_CREATE_DOCUMENT for PDFs; the user then gets the generic error message and
        // nothing is saved.
        try {
            launcher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            // No app can create a document of the given file type.
            showMessage(getString(R.string.something_went_wrong))
        }
    }

    /**
     * Used at start-up and again whenever updateToolbar returns the toolbar to its transparent
     * style.
     */
    private fun applyStatusBar() {
        StatusBarUtils.applyTransparentStatusBar(requireActivity(), binding.toolbar)
    }

    /**
     * The slider reports each rating to the view model, which decides through showCommentField
     * whether the comment box appears; hiding it also hides the keyboard so it does not stay open
     * over a hidden field. A true feedbackSubmitted switches the slider to its completed view, and
     * false emissions change nothing.
     */
    private fun setupRating() {
        // Setup Rating Listener
        fuelViewModel.showCommentField
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                binding.npsRatingSlider.tilCommentForm.isVisible = it
                if (!it) KeyboardUtils.hideKeyboard(binding.npsRatingSlider.editTextCommentForm)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        fuelViewModel.feedbackSubmitted
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                if (it) {
                    binding.npsRatingSlider.showRatingCompleted()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        binding.npsRatingSlider.setListener(object : NPSRatingSlider.RatingListener {
            override fun onRatingChanged(userRating: Int) {
                fuelViewModel.onRatingChanged(userRating)
            }

            override fun onSubmit(userRating: Int, comment: String) {
                fuelViewModel.submitFeedback(userRating, comment)
            }
        })

        binding.npsRatingSlider.editTextCommentForm.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Uses the comment field's y offset inside its parent as the scroll target; losing
                // focus scrolls the page back to the top.
                val scrollTo = binding.npsRatingSlider.tilCommentForm.y.toInt()
                binding.scrollView.smoothScrollTo(0, scrollTo)
            } else {
                binding.scrollView.smoothScrollTo(0, 0)
            }
        }

        binding.npsRatingSlider.buttonReferFriend.setOnClickListener(object :
            DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                findNavController().navigateSafely(
                    FuelCompleteFragmentDirections.actionFuelCompleteFragmentToNavGraphReferAFriend(),
                )
            }
        })
    }

    /**
     * Picks one of three display cases from the subsidy data. An order counts as subsidised only
     * when a subsidy object exists and isSubsidisedOrder is true. A subsidised order shows
     * userPurchaseAmount as its total, so a null amount leaves both total fields empty; every
     * other order formats grandTotal.
     */
    private fun showReceipt(fuelReceipt: FuelReceipt) {
        val fuelSubsidy = fuelReceipt.fuelSubsidy
        val isSubsidised = fuelSubsidy != null && fuelReceipt.isSubsidisedOrder
        val isPartialSubsidy = fuelSubsidy?.isPartialSubsidyApplied == true
        // A subsidy quantity of zero or below is handled like a partial subsidy, so the
        // market-price figures are shown instead of a zero subsidy line.
        val isSubsidyPriceZero = fuelSubsidy?.quantityFromSubsidyPrice?.let { it <= BigDecimal.ZERO } == true
        val totalAmount = if (isSubsidised) {
            fuelSubsidy?.userPurchaseAmount?.let { MoneyFormatter.formatMoney(it, PrefixFormat.Currency) }
        } else {
            MoneyFormatter.formatCurrency(fuelReceipt.grandTotal.toBigDecimal(), PrefixFormat.Currency)
        }
        binding.receiptLayout.textViewGrandTotal.text = totalAmount
        binding.receiptLayout.textViewTotalAmount.text = totalAmount
        binding.receiptLayout.textViewStationName.text = fuelReceipt.stationName
        binding.receiptLayout.textViewDateTime.text =
            DateUtils.formatDateOutput(fuelReceipt.createdAt, DateFormats.getShortDateTimePattern())
        binding.receiptLayout.textViewInvoiceNo.text = fuelReceipt.invoiceNumber

        val fuelSection: FuelSection? = fuelReceipt.fuelSection
        // Partial or zero-subsidy orders show quantityFromMarketPrice at marketPrice; fully
        // subsidised orders show quantityFromSubsidyPrice at subsidyPrice; all others show the
        // order's completed volume at its price per unit. Quantities ask for three decimal places.
        val quantity: String? = if (isPartialSubsidy || isSubsidyPriceZero) {
            fuelSubsidy?.quantityFromMarketPrice?.let { MoneyFormatter.formatDecimal(it, 3) }
        } else {
            if (isSubsidised) {
                fuelSubsidy?.quantityFromSubsidyPrice?.let { MoneyFormatter.formatDecimal(it, 3) }
            } else {
                fuelSection?.order?.completedVolume.toString()
            }
        }
        val unitPrice: String? = if (isPartialSubsidy || isSubsidyPriceZero) {
            fuelSubsidy?.marketPrice?.let { MoneyFormatter.formatMoney(it, PrefixFormat.Currency) }
        } else {
            if (isSubsidised) {
                fuelSubsidy?.subsidyPrice?.let { MoneyFormatter.formatMoney(it, PrefixFormat.Currency) }
            } else {
                fuelSection?.order?.let { MoneyFormatter.formatCurrency(it.pricePerUnit.toBigDecimal(), PrefixFormat.Currency) }
            }
        }

        val fuelGrade: FuelGrade? = fuelSection?.fuelGrade
        val fuelDetails = getString(
            R.string.x_litres_times_unit_price_per_litre,
            quantity,
            unitPrice,
        )
        val fuelName = getString(
            R.string.fuel_name_with_pump_number,
            fuelGrade?.displayName,
            fuelSection?.pumpId,
        )
        // Only a partial subsidy gets this second line, pairing quantityFromSubsidyPrice with
        // subsidyPrice beside the market-price line; for every other order it stays null.
        var subsidyDetails: String? = null
        if (isPartialSubsidy) {
            val subsidyPrice: String? = fuelSubsidy?.quantityFromSubsidyPrice?.let { MoneyFormatter.formatDecimal(it, 3) }
            val moneySubsidyPrice = fuelSubsidy?.subsidyPrice?.let { MoneyFormatter.formatMoney(it, PrefixFormat.Currency) }

            subsidyDetails = getString(
                R.string.x_litres_times_unit_price_per_litre,
                subsidyPrice,
                moneySubsidyPrice,
            )
        }
        val receiptItem = ReceiptItem(
            title = fuelName,
            description = fuelDetails,
            subsidisedDescription = subsidyDetails,
            price = totalAmount,
        )
        receiptItemAdapter.submitList(listOf(receiptItem))
        // Subsidised orders get no PDF download button.
        binding.downloadPdfButton.isVisible = !isSubsidised
        binding.downloadPdfButton.setOnClickListener(object :
            DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                fuelViewModel.downloadFuelReceipt()
            }
        })
        // Uses the last six characters of the invoice number, so "INV0012345678" gives "345678"; a
        // number shorter than six characters is used whole.
        binding.invoiceInstructionText.text = getString(R.string.invoice_instruction, fuelReceipt.invoiceNumber.takeLast(6))
        // Receives the raw subsidy object, not isSubsidised, so the quota panel can appear for an
        // eligible subsidy even when this order was not subsidised.
        showSubsidy(fuelReceipt.fuelSubsidy)

        // Full receipt
        binding.receiptLayout.layoutViewFullReceipt.isVisible = true
        binding.receiptLayout.buttonViewFullReceipt.setOnClickListener(object :
            DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                findNavController().navigateSafely(
                    FuelCompleteFragmentDirections.actionFuelCompleteFragmentToFuelReceiptFragment(
                        fuelReceipt.orderId,
                        fuelReceipt.stationName,
                    ),
                )
            }
        })
    }

    /**
     * Changes nothing when the subsidy is null or isEligibleSubsidy is false or null, leaving the
     * panel in whatever state the layout gives it.
     */
    private fun showSubsidy(fuelSubsidy: FuelSubsidy?) {
        if (fuelSubsidy == null) {
            return
        }

        if (fuelSubsidy.isEligibleSubsidy == true) {
            // Quota used is the negated subsidy quantity, so 5 becomes -5; a missing quantity or
            // balance shows as zero.
            val subsidyPrice = fuelSubsidy.quantityFromSubsidyPrice?.negate() ?: BigDecimal.ZERO

            val balance = fuelSubsidy.balance ?: BigDecimal.ZERO
            binding.subsidyLayout.root.isVisible = true

            // The feature config is kept only when isValid returns true; otherwise the panel is
            // still shown but tapping it does nothing.
            val config = featureManager.getNullableValue(TypedConfigKey.LITE_APP_FUEL_SUBSIDY, clazz = FuelSubsidySettings::class.java)
                .takeIf { it?.isValid() == true }

            if (config != null) {
                binding.subsidyLayout.root.setOnClickListener(
                    object : DebouncedClickListener(800L) {
                        override fun onDebouncedClick(v: View) {
                            findNavController().navigateSafely(
                                NavGraphMainDirections.actionGlobalMiniApp(config.toMiniAppArgument()),
                            )
                        }
                    },
                )
            }

            binding.subsidyLayout.quotaUsedText.text =
                getString(R.string.litre_string, MoneyFormatter.formatDecimal(subsidyPrice, 3))
            binding.subsidyLayout.remainingQuotaText.text =
                getString(R.string.litre_string, MoneyFormatter.formatDecimal(balance, 3))
        }
    }

    /**
     * Runs on every scroll event with scrollY != 0, so any offset from the top asks for the solid
     * style; the early return applies styling only when the requested state differs from
     * isScrolled.
     */
    private fun updateToolbar(showNormalToolbar: Boolean) {
        if (isScrolled == showNormalToolbar) return

        isScrolled = showNormalToolbar
        binding.toolbar.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                if (showNormalToolbar) R.color.white else android.R.color.transparent,
            ),
        )
        binding.toolbar.navigationIcon = ContextCompat.getDrawable(
            requireContext(),
            if (showNormalToolbar) R.drawable.ic_close else R.drawable.ic_close_white,
        )
        binding.buttonHelp.setTextColor(
            ContextCompat.getColor(requireContext(), if (showNormalToolbar) R.color.brand else R.color.white),
        )

        ViewCompat.setElevation(binding.toolbar, if (showNormalToolbar) 4f else 0f)

        // The solid style sets its own status bar colour with light-bar icons, while the
        // transparent style reapplies the transparent status bar under the toolbar.
        if (showNormalToolbar) {
            StatusBarUtils.setStatusBarColor(
                requireActivity(),
                ContextCompat.getColor(requireContext(), R.color.alto),
                0,
            )
            StatusBarUtils.setLightStatusBar(requireActivity())
        } else {
            applyStatusBar()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the receipt to the view model before any of its flows are collected below.
        fuelViewModel.handleReceipt(args.fuelReceipt)

        // Setup statusbar
        binding.root.fitsSystemWindows = false
        applyStatusBar()

        // Setup Scroll listener
        binding.scrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int -> updateToolbar(scrollY != 0) }

        // Setup toolbar
        binding.toolbar.setNavigationOnClickListener {
            this.handleBackPress()
        }
        binding.buttonHelp.setOnClickListener(object :
            DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                // Opens the help chat, passing the FuelFuellingComplete analytics event.
                this@FuelCompleteFragment.showZendeskChat(FuelFuellingComplete)
            }
        })

        // Loyalty points view - show loading state
        fuelViewModel.loyaltyStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { loadState ->
                when (loadState) {
                    is LoadState.LoadingState -> {
                        // Loading plays the animation; a loaded state without awarded points
                        // shrinks the animation to 140 dp.
                        binding.lottieView.playAnimation()
                    }
                    is LoadState.LoadedState -> {
                        if (!loadState.pointsAwarded) {
                            binding.lottieView.layoutParams.height = 140.dpToPxInt()
                            // Needed because changing layoutParams.height in place does not by
                            // itself trigger a new layout pass.
                            binding.lottieView.requestLayout()
                        }
                    }
                    else -> {
                        // Do nothing for now
                    }
                }
                // Every state, including those the when block ignores, is forwarded to the loyalty
                // points view.
                binding.loyaltyPointsView.applyState(loadState)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Show Completed Fuel Receipt details
        binding.receiptLayout.recyclerViewItems.adapter = receiptItemAdapter
        binding.receiptLayout.recyclerViewItems.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false,
        )
        // Draws the receipt straight from the navigation arguments; the view model does not supply
        // this data.
        showReceipt(args.fuelReceipt)

        fuelViewModel.showResendEmailButton
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { isVisible ->
                binding.buttonResendEmailReceipt.isVisible = isVisible
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Init Rating View
        setupRating()

        // Once the downloaded PDF is ready, the document picker opens so the receipt can be saved
        // locally.
        fuelViewModel.pdfReady
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { isEmailSent ->
                if (isEmailSent) {
                    // False emissions are ignored; the picker opens only when the PDF is ready.
                    createDocumentPicker()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.buttonResendEmailReceipt.setOnClickListener(object :
            DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                fuelViewModel.resendReceipt()
            }
        })
        fuelViewModel.emailSent
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { email ->
                showMessage(getString(R.string.resend_email_receipt_success, email))
                // Disabled after a successful resend so this view cannot send it again;
                // showResendEmailButton only controls visibility and never turns the button back
                // on.
                binding.buttonResendEmailReceipt.isEnabled = false
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
