/*
 * Exposes three config-driven states for the consent screen: a feature switch, the consent text
 * and an underaged-restrictions enabled flag. Each one reads a FeatureManager flow and becomes a
 * StateFlow started eagerly in viewModelScope. Collection therefore begins when the view model is
 * built, and each state holds a default (false or an empty text) until config arrives. The two
 * nullable config flows first drop nulls. They then pass through small wrapper flows whose
 * collectors turn each config object into a plain value.
 */
package kyc.consent

import androidx.lifecycle.viewModelScope
import app.flags.TypedConfigKey
import com.dorvobex.lite.data.dataclass.MultilingualText
import com.dorvobex.lite.manager.FeatureManager
import kyc.config.UnderagedRestrictionsCopies
import kyc.config.UnderagedRestrictionsSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kyc.ui.base.KycBaseViewModel

class KycUserConsentViewModel(featureManager: FeatureManager) : KycBaseViewModel() {

    val featureEnabled = featureManager
        .getBooleanFlow(TypedConfigKey.LITE_COMPLIANCE_CONTROL_VERIFICATION_PDS_ENABLED)
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Stays an empty MultilingualText until the first non-null copies object arrives.
     */
    val consentText = ConsentTextFlow(
        featureManager.getNullableFlow(
            TypedConfigKey.LITE_COMPLIANCE_CONTROL_VERIFICATION_UNDERAGED_RESTRICTIONS_COPIES,
            null,
            UnderagedRestrictionsCopies::class.java
        ).filterNotNull()
    ).stateIn(viewModelScope, SharingStarted.Eagerly, MultilingualText())

    /**
     * Reflects the restrictions' enabled setting. It is false before any settings arrive, and
     * false when a setting leaves it unset.
     */
    val consentAccepted = ConsentAcceptedFlow(
        featureManager.getNullableFlow(
            TypedConfigKey.LITE_COMPLIANCE_CONTROL_VERIFICATION_UNDERAGED_RESTRICTIONS_ENABLED,
            null,
            UnderagedRestrictionsSettings::class.java
        ).filterNotNull()
    ).stateIn(viewModelScope, SharingStarted.Eagerly, false)
}

/**
 * Wraps an upstream flow so each value it emits is re-emitted downstream as that object's consent
 * text.
 */
class ConsentTextFlow(private val flow: Flow<UnderagedRestrictionsCopies?>) : Flow<MultilingualText> {
    override suspend fun collect(collector: FlowCollector<MultilingualText>) {
        flow.collect(ConsentTextFlowCollector(collector))
    }

    class ConsentTextFlowCollector<T>(
        private val collector: FlowCollector<MultilingualText>
    ) : FlowCollector<T> {
        /**
         * The cast expects every value to be an UnderagedRestrictionsCopies, which holds here
         * because the upstream flow has already dropped nulls; any other value makes the cast
         * throw.
         */
        override suspend fun emit(value: T) {
            value as UnderagedRestrictionsCopies

            // Copies without a consent text give an empty text.
            collector.emit(value.consentText ?: MultilingualText())
        }
    }
}

/**
 * Wraps an upstream settings flow so each value it emits is re-emitted downstream as a Boolean.
 */
class ConsentAcceptedFlow(private val flow: Flow<UnderagedRestrictionsSettings?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(ConsentAcceptedFlowCollector(collector))
    }

    class ConsentAcceptedFlowCollector<T>(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<T> {
        /**
         * The cast relies on the same guarantee as the consent text collector: only non-null
         * UnderagedRestrictionsSettings values reach it.
         */
        override suspend fun emit(value: T) {
            value as UnderagedRestrictionsSettings

            // A missing enabled value counts as not enabled.
            collector.emit(value.enabled ?: false)
        }
    }
}
