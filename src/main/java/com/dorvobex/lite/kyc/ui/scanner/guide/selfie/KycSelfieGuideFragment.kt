/*
 * Shows the selfie introduction step of the KYC flow: a list of instruction texts from a remote
 * config value, localised to the current language, and a continue button that opens the face
 * scanner. onViewCreated wires the views first and then starts collecting the config flow, which
 * feeds the single adapter for as long as the view lives.
 */
package com.dorvobex.lite.kyc.ui.scanner.guide.selfie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.flags.TypedConfigKey
import app.binding.KycSelfieGuideBinding
import com.dorvobex.lite.addOnBackPressedCallback
import com.dorvobex.lite.viewBinding
import com.dorvobex.lite.data.dataclass.getLocalisedInstance
import com.dorvobex.lite.kyc.ui.scanner.guide.facingtrouble.adapter.ScanGuideAdapter
import java.util.HashMap
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kyc.ui.base.KycBaseFragment
import app.util.DebouncedClickListener

class KycSelfieGuideFragment : KycBaseFragment() {

    private val binding by viewBinding(KycSelfieGuideBinding::bind)
    /**
     * Created once per fragment instance, so it outlives a recreated view and is attached again on
     * each setupViews call.
     */
    private val scanGuideAdapter: ScanGuideAdapter = ScanGuideAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflated binding object is not kept here; the binding property is created separately
        // through KycSelfieGuideBinding::bind.
        return KycSelfieGuideBinding.inflate(inflater, container, false).root
        // Inflate the layout for this fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The system back press and the toolbar navigation icon both show the same cancel warning
        // with the "selfie_intro" tag.
        addOnBackPressedCallback { showWarningCancelKyc(true, "selfie_intro") }
        setupViews()
        observeFlows()
    }

    /**
     * flowWithLifecycle collects only while the view lifecycle is at least STARTED, and restarts
     * collection when the view is started again.
     */
    private fun observeFlows () {
        // The config value is read as a raw HashMap; nulls and repeated values are dropped before
        // collection; mapNotNull drops values for which getLocalisedInstance yields null, so the
        // list keeps its last content instead of being cleared.
        featureManager.getNullableFlow(TypedConfigKey.LITE_COMPLIANCE_CONTROL_VERIFICATION_SELFIE_COPIES, null, HashMap::class.java as Class<HashMap<String, List<String>>>)
            .filterNotNull().distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .mapNotNull { getLocalisedInstance(it, language) }
            .onEach { scanGuideAdapter.submitList(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }


    private fun setupViews() = binding.apply {
        recyclerDescriptions.adapter = scanGuideAdapter
        toolbar.setNavigationOnClickListener { showWarningCancelKyc(true, "selfie_intro") }
        // Taps pass through DebouncedClickListener with an 800L value, and only onDebouncedClick
        // reaches navigation.
        buttonContinue.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                navigationListener.showFaceScanner()
            }
        })
    }


    companion object {
        fun newInstance() = KycSelfieGuideFragment()
    }
}
