/*
 * Builds the rows for an identity-verification intro screen from two remotely configured values: a
 * pair of titles and a list of benefits. Both feature flows are combined, so a new value from
 * either one rebuilds the whole list. Texts are resolved in the language that is read once, when
 * the view model is constructed.
 */
package kyc.intro

import androidx.lifecycle.ViewModel
import app.flags.TypedConfigKey
import app.storage.LanguageManager
import com.dorvobex.lite.data.dataclass.Language
import com.dorvobex.lite.manager.FeatureManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kyc.benefit.KycBenefit
import kyc.benefit.KycBenefitItem
import kyc.benefit.KycBenefitList
import kyc.benefit.KycBenefitTitle

class KycIntroViewModel(
    featureManager: FeatureManager,
) : ViewModel() {

    /**
     * Read only at construction, so a language switch made later is not reflected in the mapped
     * texts.
     */
    val language: Language = LanguageManager.getCurrentLanguage()

    /**
     * If the benefit list or its benefits are null, the result is empty and the header is dropped
     * too. For example, a title with a null list gives an empty list, while a null title with two
     * benefits gives three items whose header titles are null. combine emits only after both flows
     * have produced a value.
     */
    val kycBenefits: Flow<List<KycBenefitItem>> = combine(
        featureManager.getNullableFlow(
            TypedConfigKey.LITE_EKYC_INTRODUCTION_BENEFIT_TITLE,
            KycBenefitTitle(),
            KycBenefitTitle::class.java
        ).distinctUntilChanged(),
        featureManager.getNullableFlow(
            TypedConfigKey.LITE_EKYC_INTRODUCTION_BENEFIT_LIST,
            KycBenefitList(),
            KycBenefitList::class.java
        ).distinctUntilChanged()
    ) { kycBenefitTitle, kycBenefitsResponse ->
        kycBenefitsResponse?.benefits?.let { benefits ->
            // The header goes first, followed by one entry per benefit
            listOf(
                KycBenefitItem.KycBenefitHeader(
                    basicTitle = kycBenefitTitle?.basicTitle?.getText(language),
                    upgradedTitle = kycBenefitTitle?.upgradedTitle?.getText(language)
                )
            ) + benefits.map {
                mapBenefit(it)
            }
        } ?: listOf()
    }

    /**
     * Converts one configured benefit into a display row, resolving each localized field for the
     * current language; a missing field stays null.
     */
    private fun mapBenefit(benefit: KycBenefit) = benefit.run {
        KycBenefitItem.KycBenefitData(
            description = description?.getText(language),
            basicValue = basicValue?.getText(language),
            upgradedValue = upgradedValue?.getText(language)
        )
    }
}
