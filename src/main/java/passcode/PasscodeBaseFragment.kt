package passcode

import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.AppError
import pinbase.BasePinFragment

/**
 * A screen where a new 6-digit passcode is typed and then typed again; when both match,
 * [submitPin] gets it. Passcodes that differ start over at the first step.
 */
abstract class PasscodeBaseFragment : BasePinFragment() {

    enum class PasscodeStep { Initial, Confirm }

    var currentStep = PasscodeStep.Initial
        private set

    /**
     * Held in memory only. Recreating the view calls restoreCreateState, which clears it and
     * returns to the first step.
     */
    private var firstPasscode = ""

    abstract fun submitPin(pinText: String)

    open fun showCreatePasscodeHeader() {
        currentStep = PasscodeStep.Initial
        firstPasscode = ""
        setPinConfirming(false)
        showCreatePinHeader()
    }

    open fun showConfirmPasscodeHeader(): Boolean {
        currentStep = PasscodeStep.Confirm
        return showConfirmPinHeader()
    }

    /** Back on the confirm step returns to the first step; on the first step it leaves. */
    open fun handleBack() {
        if (currentStep == PasscodeStep.Confirm) showCreatePasscodeHeader() else super.handleBackPress()
    }

    override fun handleBackPress() = handleBack()

    override fun restoreCreateState() = showCreatePasscodeHeader()

    override fun onPinTextChanged(pinText: String) {
        // Nothing happens until all six digits are in. Deleting below six just waits for more.
        if (pinText.length < PIN_LENGTH) return
        // A mismatch calls showError. The base showError clears the dots and returns to the first
        // step through restoreCreateState.
        when {
            currentStep == PasscodeStep.Initial -> {
                firstPasscode = pinText
                showConfirmPasscodeHeader()
            }
            pinText == firstPasscode -> submitPin(pinText)
            else -> showError(AppError(errorRes = R.string.error_passcodes_do_not_match))
        }
    }
}
