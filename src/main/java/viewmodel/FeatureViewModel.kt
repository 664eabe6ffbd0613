package viewmodel

import androidx.lifecycle.ViewModel
import app.flags.TypedConfigKey
import com.dorvobex.lite.manager.FeatureManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Remote-config copies for the KYC verified sheet.
 */
class FeatureViewModel(private val featureManager: FeatureManager) : ViewModel() {

    /**
     * The benefits of a verified account keyed by language apiKey; nothing is emitted while the
     * config value is missing.
     */
    @Suppress("UNCHECKED_CAST")
    val kycBenefits: Flow<HashMap<String, List<String>>> =
        featureManager.getNullableFlow(
            TypedConfigKey.LITE_EKYC_VERIFIED_PROMPT_BENEFIT,
            null,
            HashMap::class.java as Class<HashMap<String, List<String>>>
        ).filterNotNull()
}
