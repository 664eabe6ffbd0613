package viewmodel

import androidx.lifecycle.ViewModel
import app.flags.TypedConfigKey
import com.dorvobex.lite.manager.FeatureManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Remote-config copies for the KYC ID scan guide.
 */
class FeatureGate(private val featureManager: FeatureManager) : ViewModel() {

    /**
     * The ID scan guide lines keyed by language apiKey; nothing is emitted while the config value
     * is missing.
     */
    @Suppress("UNCHECKED_CAST")
    fun scanGuides(): Flow<HashMap<String, List<String>>> =
        featureManager.getNullableFlow(
            TypedConfigKey.LITE_COMPLIANCE_CONTROL_VERIFICATION_EKYC_ID_INTRO,
            null,
            HashMap::class.java as Class<HashMap<String, List<String>>>
        ).filterNotNull()
}
