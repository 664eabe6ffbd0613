/*
 * Collects a date of birth and primary and secondary verification options, combines them with the
 * current account id into a verification request, and submits it through the account cache. A
 * remotely configured setting decides whether a minimum-age check gates submission and supplies
 * the minimum age; until it arrives, the check is off and the age is 18. Picking a date runs the
 * age check at once and emits an error flag. Submission reports loading and errors through the
 * base class, records a pending status in shared preferences on success, and emits the result on a
 * shared flow.
 */
package kyc.otherinfo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.flags.TypedConfigKey
import app.util.DateUtils
import app.util.ErrorMapper
import app.util.savedStateProperty
import com.dorvobex.lite.SharedPreferenceManager
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.events.KycEvent
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.requests.CreateVerificationInput
import com.dorvobex.lite.data.remote.responses.CreateVerificationResultDto
import com.dorvobex.lite.manager.FeatureManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kyc.usecase.AccountCache
import kyc.ui.base.KycBaseViewModel
import verification.selection.VerificationOption
import kyc.config.UnderagedRestrictionsSettings

class KycOtherInfoViewModel(
    accountRepo: AccountRepo,
    private val sharedPreferenceManager: SharedPreferenceManager,
    featureManager: FeatureManager,
    private val analyticsManager: AnalyticsManager,
    private val createVerificationUseCase: AccountCache,
    handle: SavedStateHandle,
) : KycBaseViewModel() {

    /**
     * Null settings are filtered out, so until a non-null value arrives the derived flows keep
     * their initial values.
     */
    private val featureSetting = featureManager.getNullableFlow(
        TypedConfigKey.LITE_COMPLIANCE_CONTROL_VERIFICATION_UNDERAGED_RESTRICTIONS_ENABLED,
        null,
        UnderagedRestrictionsSettings::class.java
    ).filterNotNull()


    /**
     * Started eagerly so the value is current when submitVerification reads it synchronously; a
     * missing field counts as disabled.
     */
    val dobCheckEnabled = featureSetting
        .map { it.dobCheckEnabled ?: false }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)


    private val minAge = featureSetting
        .map { it.minAge ?: 18 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 18)

    private val mutableDobTime: MutableStateFlow<Long?> = MutableStateFlow(null)
    val dobTime: StateFlow<Long?> = mutableDobTime.asStateFlow()

    /**
     * With no replay or buffer, each emission suspends until current collectors take it and is
     * lost if none are collecting.
     */
    private val mutableDobError = MutableSharedFlow<Boolean>()
    val dobErrorFlow = mutableDobError.asSharedFlow()


    private val accountIdStateFlow = accountRepo.currentAccountFlow.map { it?.id }

    private val mutableKycInformation = MutableStateFlow<VerificationOption?>(null)
    val kycInformationFlow = mutableKycInformation.asStateFlow()

    private val mutableSecondaryKycInformation = MutableStateFlow<VerificationOption?>(null)
    val secondaryKycInformationFlow = mutableSecondaryKycInformation.asStateFlow()

    /**
     * As with the date-of-birth error flow, results emitted while nothing collects are dropped.
     */
    private val mutableVerificationResults: MutableSharedFlow<CreateVerificationResultDto> =
        MutableSharedFlow()
    val verificationResults = mutableVerificationResults.asSharedFlow()

    val source by savedStateProperty<String>(handle)

    /**
     * Emits only after every source has produced a value, then again whenever any of them changes.
     * The date is formatted with the same pattern that isAdult parses, so the built input passes
     * straight back into the age check. The paired Boolean is the check flag at that moment.
     */
    val verificationInputFlow: Flow<Pair<CreateVerificationInput, Boolean>> = combine(
        accountIdStateFlow,
        mutableSecondaryKycInformation,
        mutableKycInformation,
        dobTime,
        dobCheckEnabled,
        transform = { accountId, secondaryKycInformation, primaryKycInformation, dobTime, dobCheckEnabled ->
            CreateVerificationInput(
                accountId,
                "Purchase of fuel & retail store",
                secondaryKycInformation?.key,
                primaryKycInformation?.key,
                dobTime?.let {
                    DateUtils.formatDateLocale(
                        Date(it),
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US
                    )
                },
                source = source
            ) to dobCheckEnabled
        }
    )



    /**
     * When the check is enabled, a missing or too recent date raises the date error and no request
     * is sent. When it is disabled, the date is not checked at all.
     */
    fun submitVerification(verificationInput: CreateVerificationInput) {
        if (dobCheckEnabled.value) {
            if (!isAdult(verificationInput.dateOfBirth)) {
                setDobError(true)
                return
            }
        }

        createVerification(verificationInput)
    }

    private fun createVerification(verificationInput: CreateVerificationInput) {
        // Loading is switched on before the call and off only after both the success and failure
        // branches have run.
        viewModelScope.launch {
            emitLoading(true)
            val createVerificationResult =
                createVerificationUseCase.create(verificationInput)
            if (createVerificationResult.isSuccess) {
                // Save status as pending
                markStatusPending()
                // Both preference writes are issued before the result is emitted, so collectors
                // reacting to it can read the stored values.
                createVerificationResult.getOrNull()?.let {
                    persistStatusFail()
                    mutableVerificationResults.emit(it)
                }
            }

            createVerificationResult.exceptionOrNull()?.let { cause ->
                emitError(ErrorMapper.toAppErrorFromThrowable(cause))
            }

            emitLoading(false)
        }
    }

    private fun persistStatusFail() {
        sharedPreferenceManager.putBoolean(
            "KEY_KYC_SHOW_STATUS_FAIL", true
        )
    }

    private fun markStatusPending() {
        sharedPreferenceManager.putString(
            "KEY_KYC_STATUS",
            "PENDING"
        )
    }

    private fun setDobError(error: Boolean) {
        // emit suspends, so it runs in a coroutine, which lets callers stay non-suspending.
        viewModelScope.launch {
            mutableDobError.emit(error)
        }
    }

    /**
     * Returns false for null input. The pattern's Z is a literal, so the text is read in the
     * device's default time zone. minAge is read at call time, so a later config change alters the
     * outcome.
     */
    fun isAdult(dateOfBirth: String?): Boolean {
        if (dateOfBirth == null) {
            return false
        }
        val date = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            Locale.US
        ).parse(dateOfBirth) ?: return false

        // The birth date must lie on or before today's date minAge years ago, so with a minimum age
        // of 18 on 2024-06-01 a birth date of 2006-06-01 passes and 2006-12-31 does not.
        val latestBirthDate = Calendar.getInstance().apply { add(Calendar.YEAR, -minAge.value) }.time
        return !date.after(latestBirthDate)
    }

    /**
     * The time is stored before the check, so the combined input updates even for an underage
     * pick. An adult date emits false, which clears an earlier error. The underage event is logged
     * whether or not the check is enabled.
     */
    fun onDobPicked(time: Long) {
        mutableDobTime.value = time
        val date = Date(time)
        val dob = DateUtils.formatDateLocale(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        val isAdult = isAdult(dob)
        if (!isAdult) {
            analyticsManager.trackEvent(KycEvent.UserUnderAged(dob))
        }
        setDobError(!isAdult)
    }

    /**
     * Each setter replaces the current option. Because StateFlow skips equal values, setting an
     * equal option produces no new combined input.
     */
    fun setKycInformation(vo: VerificationOption) {
        mutableKycInformation.value = vo
    }

    fun setSecondaryKycInformation(vo: VerificationOption) {
        mutableSecondaryKycInformation.value = vo
    }
}
