/*
 * A full-screen picker that lists the verification options for one config type and hands the
 * tapped option to a callback the caller supplies. newInstance stores the type and the current
 * selection as arguments. onViewCreated sets the title and adapter, starts collecting the view
 * model's items, then asks the view model to load the list for that type and selection. Each
 * emitted list goes to the adapter, and a row tap invokes the callback and then triggers back
 * navigation.
 */
package com.dorvobex.lite.kyc.ui.otherinfo.selectinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kyc.ui.base.KycBaseFragment
import app.binding.FragmentKycSelectInfoBinding
import com.dorvobex.lite.R
import com.dorvobex.lite.data.remote.responses.VerificationConfigType
import com.dorvobex.lite.kyc.ui.otherinfo.adapter.KycInformationAdapter
import com.dorvobex.lite.addOnBackPressedCallback
import com.dorvobex.lite.viewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.argument
import verification.selection.VerificationOption

class SelectKycInfoFragment :
    KycBaseFragment() {
    private val viewModel: SelectKycInfoViewModel by viewModel()
    private val binding by viewBinding(FragmentKycSelectInfoBinding::bind)

    /**
     * Held only in memory, not in the arguments; when it is null, a row tap still closes the
     * screen but reports nothing.
     */
    private var callback: ((VerificationOption) -> Unit)? = null

    fun setCallback(callback: (VerificationOption) -> Unit) {
        this.callback = callback
    }

    /**
     * Null when nothing has been chosen yet; it is passed as is to the view model's load.
     */
    private var selectedItem: VerificationOption? by argument()

    private var verificationConfigType: VerificationConfigType by argument()

    /**
     * The lambda reads callback at tap time, so a setCallback call made after the fragment is
     * built still takes effect.
     */
    private val adapter = KycInformationAdapter {
        callback?.invoke(it)
        requireActivity().onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentKycSelectInfoBinding.inflate(inflater, container, false)
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addOnBackPressedCallback {
            parentFragmentManager.popBackStack()
        }
        setupViews()
        observeFlows()
        // The load is requested on every view creation, including when the view is rebuilt after
        // the fragment returns from the back stack.
        viewModel.getListKycInformation(
            verificationConfigType = verificationConfigType,
            selectedItem = selectedItem,
        )
    }

    private fun setupViews() {
        // Any type other than these two keeps whatever title the toolbar already has.
        when (verificationConfigType) {
            VerificationConfigType.OCCUPATION -> binding.toolbar.setTitle(R.string.kyc_select_occupation)
            VerificationConfigType.INDUSTRY -> binding.toolbar.setTitle(R.string.kyc_select_industry)
            else -> Unit
        }
        binding.toolbar.setNavigationIcon(R.drawable.ic_close_24dp)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.recyclerInfo.adapter = adapter
    }

    private fun observeFlows() {
        // Collection runs only while the view is at least STARTED and stops with the view's scope,
        // so lists are never submitted after the view is destroyed.
        viewModel.items
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { items ->
                adapter.submitList(items)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
    companion object {
        fun newInstance(
            type: VerificationConfigType,
            selectedItem: VerificationOption?,
        ): SelectKycInfoFragment {
            // Both values go through argument delegates on the fresh instance before it is
            // attached.
            return SelectKycInfoFragment().apply {
                verificationConfigType = type
                this.selectedItem = selectedItem
            }
        }
    }
}
