/*
 * Shows the success screen after a store order is paid: a points view with an animation, a short
 * receipt summary with its item list, and a toolbar whose style follows the scroll position.
 * onViewCreated wires the views and then collects two CStoreSuccessViewModel flows. pointsState
 * drives the points view and the animation, and receipt drives bindReceipt. Both collections use
 * flowWithLifecycle on the view lifecycle and launch in its scope, so they pause and end with the
 * view. The isScrolled field is shared across scroll events so updateToolbarStyle restyles only
 * when the toolbar moves between the top and scrolled styles.
 */
package com.dorvobex.lite.cstore.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.base.BaseFragment
import com.dorvobex.lite.R
import com.dorvobex.lite.cstore.StoreItemAdapter
import com.dorvobex.lite.data.dataclass.StoreOrderReceipt
import com.dorvobex.lite.utils.views.LoadState
import app.binding.CstoreSuccessBinding as FragmentCstoreSuccessBinding
import app.binding.ReceiptViewBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import analytics.events.HelpTopic as ZendeskCustomFields
import app.util.DateFormats
import app.util.DebouncedClickListener
import util.MoneyFormat
import app.util.StatusBarUtils
import app.util.dpToPxInt
import app.util.DateUtils
import util.formatMoney
import app.util.navigateSafely

class CStoreSuccessFragment : BaseFragment<FragmentCstoreSuccessBinding>() {

    /**
     * Last toolbar style applied; false matches the transparent style that setupToolbar applies at
     * start.
     */
    private var isScrolled = false

    private val viewModel: CStoreSuccessViewModel by viewModel()

    private val adapter: StoreItemAdapter = StoreItemAdapter()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCstoreSuccessBinding
        get() = FragmentCstoreSuccessBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stops the root from taking system-window insets, so content can sit under the
        // transparent status bar.
        binding.root.fitsSystemWindows = false

        setupToolbar()

        // Any nonzero offset counts as scrolled: 0→1 restyles once, and 1→200 then returns early
        // in updateToolbarStyle.
        binding.scrollView.setOnScrollChangeListener { _: NestedScrollView, _, scrollY, _, _ ->
            updateToolbarStyle(scrollY != 0)
        }

        binding.toolbar.setNavigationOnClickListener { handleBackPress() }

        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                showZendeskChat(ZendeskCustomFields.StoreSuccess)
            }
        })

        // The adapter is a fragment field, so each new view hierarchy reattaches the same
        // instance.
        layoutReceipt.recyclerViewItems.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }

        // Every state goes to pointsView; only the unavailable and loaded states also change the
        // animation.
        viewModel.pointsState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                binding.pointsView.applyState(state)
                when (state) {
                    is LoadState.UnavailableState -> {
                        // Shrink the animation area when there are no points to show
                        binding.animationView.layoutParams.height = 140.dpToPxInt()
                        binding.animationView.requestLayout()
                    }

                    is LoadState.LoadedState -> {
                        restartLoading()
                    }

                    else -> {}
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Null values are dropped, so bindReceipt runs only once a receipt exists.
        viewModel.receipt
            .filterNotNull()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                bindReceipt(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun restartLoading() {
        binding.animationView.playAnimation()
    }

    private val layoutReceipt: ReceiptViewBinding
        get() = binding.layoutReceipt

    private fun setupToolbar() {
        StatusBarUtils.applyTransparentStatusBar(requireActivity(), binding.toolbar)
    }

    private fun bindReceipt(storeReceipt: StoreOrderReceipt) {
        // The listener is replaced on each emission and captures that receipt, so navigation
        // always passes the latest one.
        layoutReceipt.buttonViewFullReceipt.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                findNavController().navigateSafely(
                    CStoreSuccessFragmentDirections
                        .actionCStoreSuccessFragmentToCStoreReceiptFragment(storeReceipt),
                )
            }
        })
        // This summary hides station info and the item total and shows the link to the full
        // receipt instead.
        layoutReceipt.groupStationInfo.isVisible = false
        layoutReceipt.groupItemTotal.visibility = View.GONE
        layoutReceipt.layoutViewFullReceipt.isVisible = true

        // A voided receipt shows the refunded badge; otherwise the badge is hidden.
        if (storeReceipt.isVoided) {
            layoutReceipt.badgeViewReceiptStatus.isVisible = true
            layoutReceipt.badgeViewReceiptStatus.text = getString(R.string.refunded)
        } else {
            layoutReceipt.badgeViewReceiptStatus.isVisible = false
        }
        if (viewModel.hasLoyaltyCard) {
            layoutReceipt.textViewOrderDetailsLabel.text = getString(R.string.payment_completed)
        } else {
            layoutReceipt.textViewOrderDetailsLabel.text = getString(R.string.payment_details)
        }

        val orderResponse = storeReceipt.orderResponse
        // A null order or total leaves totalAmount null, which is set as the grand-total text.
        val totalAmount = orderResponse?.totalAmount?.let {
            it.formatMoney(MoneyFormat.Standard)
        }

        layoutReceipt.textViewGrandTotal.text = totalAmount

        // A null order passes null to submitList.
        adapter.submitList(orderResponse?.items)

        layoutReceipt.textViewInvoiceNo.text = orderResponse?.posTransactionId
        // txDate may be null and is passed to formatDateOutput unchanged.
        layoutReceipt.textViewDateTime.text = DateUtils.formatDateOutput(orderResponse?.txDate, DateFormats.getShortDateTimePattern())
        // Only the last six characters of the transaction id are shown: "AB12345678" gives
        // "345678". A shorter id is used whole.
        binding.invoiceInstructionText.text = getString(
            R.string.invoice_instruction,
            orderResponse?.posTransactionId?.takeLast(6),
        )
    }

    private fun updateToolbarStyle(scrolled: Boolean) {
        // Returns early when the style is unchanged, so scroll events inside one state cost
        // nothing.
        if (isScrolled == scrolled) return
        isScrolled = scrolled

        binding.toolbar.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                if (!scrolled) android.R.color.transparent else R.color.white,
            ),
        )
        binding.toolbar.navigationIcon = ContextCompat.getDrawable(
            requireContext(),
            if (!scrolled) R.drawable.ic_close_white else R.drawable.ic_close,
        )
        binding.buttonHelp.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (!scrolled) R.color.white else R.color.brand,
            ),
        )

        // Elevation appears only when scrolled.
        ViewCompat.setElevation(binding.toolbar, if (!scrolled) 0f else 4f)

        // When scrolled, the status bar gets the alto color with light-status-bar styling. When
        // back at the top, setupToolbar reapplies the transparent bar.
        if (scrolled) {
            StatusBarUtils.setStatusBarColor(requireActivity(), ContextCompat.getColor(requireContext(), R.color.alto), 0)
            StatusBarUtils.setLightStatusBar(requireActivity())
        } else {
            setupToolbar()
        }
    }
}
