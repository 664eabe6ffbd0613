package kyc.intro

import androidx.lifecycle.ViewModel
import app.flags.TypedConfigKey
import app.storage.LanguageManager
import com.dorvobex.lite.data.dataclass.Language
import com.dorvobex.lite.manager.FeatureManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import ud.KycBenefit
import ud.KycBenefitItem
import ud.KycBenefitTitle
import ud.KycBenefitsResponse

/**
 * Builds the KYC intro list from two remote config values and re-emits whenever either one
 * changes.
 */
class KycIntroViewModel(
    featureManager: FeatureManager,
) : ViewModel() {

    /**
     * Read once at construction, so a language change afterwards is not reflected until a new
     * instance is created.
     */
    val language: Language = LanguageManager.currentLanguage

    /**
     * When the benefit list config has no benefits, the result is an empty list with no header,
     * even if a title is configured.
     */
    val kycBenefits: Flow<List<KycBenefitItem>> = combine(
        featureManager.getNullableFlow(
            TypedConfigKey.EkycIntroductionBenefitTitle,
            KycBenefitTitle(),
            KycBenefitTitle::class.java
        ).distinctUntilChanged(),
        featureManager.getNullableFlow(
            TypedConfigKey.EkycIntroductionBenefitList,
            KycBenefitsResponse(),
            KycBenefitsResponse::class.java
        ).distinctUntilChanged()
    ) { kycBenefitTitle, kycBenefitsResponse ->
        kycBenefitsResponse.benefits?.let { benefits ->
            // The header goes first, followed by one entry per benefit
            listOf(
                KycBenefitItem.KycBenefitHeader(
                    title = kycBenefitTitle.title?.getText(language),
                    subtitle = kycBenefitTitle.subtitle?.getText(language)
                )
            ) + benefits.map {
                mapBenefit(it)
            }
        } ?: listOf()
    }

    /**
     * Each localized field stays null when it is missing from config.
     */
    private fun mapBenefit(benefit: KycBenefit) = benefit.run {
        KycBenefitItem.KycBenefitData(
            title = title?.getText(language),
            subtitle = subtitle?.getText(language),
            description = description?.getText(language)
        )
    }
}
