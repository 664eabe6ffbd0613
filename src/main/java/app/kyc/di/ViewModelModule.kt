/*
 * Registers a Koin factory for each listed KYC view model, so a new instance is built when a
 * screen requests one, with each get() resolved by parameter type from Koin's container.
 */
package app.kyc.di

import com.dorvobex.lite.kyc.ui.otherinfo.selectinfo.SelectKycInfoViewModel
import com.dorvobex.lite.kyc.ui.scanner.document.KycDocumentViewModel
import com.dorvobex.lite.kyc.ui.scanner.face.KycFaceScannerViewModel
import com.dorvobex.lite.kyc.ui.submissionstatus.KycSubmissionStatusViewModel
import viewmodel.FeatureGate
import kyc.consent.KycUserConsentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import kyc.ui.KycViewModel
import kyc.intro.KycIntroViewModel
import kyc.otherinfo.KycOtherInfoViewModel

val viewModelModule = module {
    viewModel { KycIntroViewModel(get()) }
    viewModel { SelectKycInfoViewModel(get()) }
    // Each of the six get() calls needs a matching definition in a loaded module, or Koin throws
    // when it creates this view model.
    viewModel { KycOtherInfoViewModel(get(), get(), get(), get(), get(), get()) }
    // Takes no constructor arguments, so nothing is resolved from Koin here.
    viewModel { KycDocumentViewModel() }
    viewModel { KycFaceScannerViewModel() }
    viewModel { FeatureGate(get()) }
    viewModel { KycSubmissionStatusViewModel(get()) }
    viewModel { KycUserConsentViewModel(get()) }
    viewModel { KycViewModel(get(), get(), get(), get(), get(), get()) }
}
