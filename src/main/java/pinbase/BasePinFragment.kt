package pinbase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.events.ScreenRoute
import androidx.viewbinding.ViewBinding
import app.binding.PinBinding
import app.common.base.BaseFragment
import com.dorvobex.lite.data.dataclass.AppError
import com.dorvobex.lite.utils.views.PinKeypad

/**
 * A screen where a 6-digit PIN is typed on the app's own keypad, first to create it and then
 * once more to confirm it. The keypad fills the dots; each change of the typed PIN goes to
 * [onPinTextChanged]. An error shown on the screen starts the PIN over at the create step.
 */
abstract class BasePinFragment : BaseFragment<PinBinding>() {

    enum class PinStep { Create, Confirm }

    /**
     * Starts at Create. Only setPinConfirming changes it.
     */
    private var pinStep = PinStep.Create

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> PinBinding =
        PinBinding::inflate

    abstract fun onPinTextChanged(pinText: String)

    fun getViewBinding(): ViewBinding = binding

    fun getPinStep(): PinStep = pinStep

    fun setPinConfirming(confirming: Boolean) {
        pinStep = if (confirming) PinStep.Confirm else PinStep.Create
    }

    /**
     * The create step starts with no digits.
     */
    open fun showCreatePinHeader() {
        binding.pinDotsView.clearPin()
    }

    /**
     * Moves to the confirm step with no digits; returns whether the confirm step is shown.
     */
    open fun showConfirmPinHeader(): Boolean {
        setPinConfirming(true)
        binding.pinDotsView.clearPin()
        return true
    }

    /**
     * Sets the header of the step the screen is on, when the view is made again or the PIN
     * starts over.
     */
    open fun restoreCreateState() {}

    fun showHelp(route: ScreenRoute) = showZendeskChat(route)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbar back goes through handleBackPress, so subclasses can step back instead of
        // leaving.
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        binding.textForgotPin.visibility = View.GONE

        binding.pinKeypad.setListener(object : PinKeypad.OnKeyListener {
            override fun onDigit(text: String) {
                // Digits beyond PIN_LENGTH are ignored, so the PIN text never grows past six.
                if (binding.pinDotsView.pinText.length >= PIN_LENGTH) return
                binding.pinDotsView.appendDigit(text)
                // Every change, including a delete or a clear, is reported with the current text,
                // so subclasses always see what is typed.
                onPinTextChanged(binding.pinDotsView.pinText)
            }

            override fun onDelete() {
                binding.pinDotsView.deleteDigit()
                onPinTextChanged(binding.pinDotsView.pinText)
            }

            override fun onClear() {
                binding.pinDotsView.clearPin()
                onPinTextChanged(binding.pinDotsView.pinText)
            }
        })
        // Runs after the keypad is wired, so the step header is set every time the view is
        // created.
        restoreCreateState()
    }

    override fun showError(appError: AppError) {
        super.showError(appError)
        // An error resets the screen to the create step and empties the dots before
        // restoreCreateState sets the header.
        setPinConfirming(false)
        binding.pinDotsView.clearPin()
        restoreCreateState()
    }

    companion object {
        /**
         * The digit count of every PIN and passcode. The keypad stops accepting digits at this
         * length.
         */
        const val PIN_LENGTH = 6
    }
}
