package kyc.consent

import androidx.lifecycle.viewModelScope
import app.flags.TypedConfigKey
import com.dorvobex.lite.data.dataclass.MultilingualText
import com.dorvobex.lite.manager.FeatureManager
import config.ConsentAcceptedResult
import config.MultilingualTextResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.g_2
import kotlinx.coroutines.flow.stateIn
import kyc.ui.base.KycBaseViewModel

class KycUserConsentViewModel(featureManager: FeatureManager) : KycBaseViewModel() {

    /**
     * Collection starts eagerly when the view model is created and reads false until the first
     * value arrives.
     */
    val featureEnabled = featureManager
        .getBooleanFlow(TypedConfigKey.ComplianceControlVerificationPdsEnabled)
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Holds an empty MultilingualText until the first config value is emitted.
     */
    val consentText = ConsentTextFlow(
        g_2.w(
            featureManager.getNullableFlow(
                TypedConfigKey.ComplianceControlVerificationUnderagedRestrictionsCopies,
                null,
                MultilingualTextResult::class.java
            )
        )
    ).stateIn(viewModelScope, SharingStarted.Eagerly, MultilingualText())

    /**
     * Reads false until the first value arrives, and stays collected for the view model's
     * lifetime.
     */
    val consentAccepted = ConsentAcceptedFlow(
        g_2.w(
            featureManager.getNullableFlow(
                TypedConfigKey.ComplianceControlVerificationUnderagedRestrictionsEnabled,
                null,
                ConsentAcceptedResult::class.java
            )
        )
    ).stateIn(viewModelScope, SharingStarted.Eagerly, false)
}

/**
 * Maps each upstream result to its multilingual text, one emission per upstream emission.
 */
class ConsentTextFlow(private val flow: Flow<MultilingualTextResult?>) : Flow<MultilingualText> {
    override suspend fun collect(collector: FlowCollector<MultilingualText>) {
        flow.collect(ConsentTextFlowCollector(collector))
    }

    class ConsentTextFlowCollector<T>(
        private val collector: FlowCollector<MultilingualText>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            value as MultilingualTextResult

            collector.emit(value.multilingualText)
        }
    }
}

/**
 * Maps each upstream result to a Boolean flag.
 */
class ConsentAcceptedFlow(private val flow: Flow<ConsentAcceptedResult?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(ConsentAcceptedFlowCollector(collector))
    }

    class ConsentAcceptedFlowCollector<T>(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            value as ConsentAcceptedResult

            // A missing accepted value counts as not accepted.
            collector.emit(value.accepted ?: false)
        }
    }
}
