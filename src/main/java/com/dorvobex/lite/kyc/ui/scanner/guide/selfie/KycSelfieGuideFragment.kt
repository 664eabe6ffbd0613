package com.dorvobex.lite.kyc.ui.scanner.guide.selfie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.flags.TypedConfigKey
import com.dorvobex.lite.databinding.FragmentKycSelfieGuideBinding
import com.dorvobex.lite.onBackPressed
import com.dorvobex.lite.viewBinding
import com.dorvobex.lite.data.dataclass.getLocalisedInstance
import com.dorvobex.lite.kyc.ui.scanner.guide.facingtrouble.adapter.ScanGuideAdapter
import java.util.HashMap
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.o
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.w
import kyc.ui.base.KycBaseFragment
import listeners.DebouncedClickListener

class KycSelfieGuideFragment : KycBaseFragment() {

    private val binding by viewBinding(FragmentKycSelfieGuideBinding::bind)
    private val scanGuideAdapter: ScanGuideAdapter = ScanGuideAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentKycSelfieGuideBinding.inflate(inflater, container, false).root
        // Inflate the layout for this fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and the toolbar navigation both show the same cancel warning with the
        // "selfie_intro" tag, so the two exits behave alike.
        onBackPressed { showCancelKycWarning(true, "selfie_intro") }
        setupViews()
        observeFlows()
    }

    private fun observeFlows () {
        // The config value is read as a raw HashMap and passed through w() and o() before
        // collection; mapNotNull drops values for which getLocalisedInstance yields null, so the
        // list keeps its last content instead of being cleared.
        featureManager.getConfigValue(TypedConfigKey.ComplianceControlVerificationSelfieCopies, null, HashMap::class.java)
            .w().o()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .mapNotNull { getLocalisedInstance(it, currentLanguage) }
            .onEach { scanGuideAdapter.submitList(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }


    private fun setupViews() = binding.apply {
        recyclerDescriptions.adapter = scanGuideAdapter
        toolbar.setNavigationOnClickListener { showCancelKycWarning(true, "selfie_intro") }
        // The 800 ms debounce stops a double tap from calling onSelfieGuideContinue twice.
        buttonContinue.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                navigationListener.onSelfieGuideContinue()
            }
        })
    }


    companion object {
        fun newInstance() = KycSelfieGuideFragment()
    }
}
