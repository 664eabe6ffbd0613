package com.dorvobex.lite.selectpaymentmethod

import android.os.Bundle
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.BaseBottomSheetDialog
import app.common.base.HeaderType
import com.dorvobex.lite.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import paymentmethod.PaymentMethodViewModel

/**
 * The global dialog that changes the payment method in use: picking one makes it current and
 * closes the dialog.
 */
class SelectPaymentMethodBottomDialog : BaseBottomSheetDialog() {

    override val layoutResId: Int = R.layout.bottom_dialog_select_payment_method

    override val fullScreen: Boolean = false

    override val headerType: HeaderType = HeaderType.TITLE_HEADER

    private val viewModel: PaymentMethodViewModel by viewModel()

    /**
     * With no fuel type, no method is marked as unable to take the subsidy.
     */
    private val paymentMethodAdapter = PaymentMethodAdapter(fuelType = null) { paymentMethod ->
        viewModel.selectPaymentMethod(paymentMethod)
        // The pick is handed to the view model before the dialog closes.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.select_payment_method))
        val list = contentView.findViewById<RecyclerView>(R.id.recyclerView_payment_methods)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = paymentMethodAdapter
        // The list is refreshed only while the dialog's view is started, and collection ends with
        // that view.
        viewModel.paymentMethods
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { paymentMethodAdapter.submitList(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
