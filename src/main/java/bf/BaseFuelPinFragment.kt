package bf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.events.ScreenRoute
import androidx.viewbinding.ViewBinding
import app.binding.PinBinding
import app.common.base.BaseFragment
import com.dorvobex.lite.utils.views.PinKeypad

/**
 * The PIN screen of a purchase: the keypad fills the six dots, and a full PIN is handed once to
 * [submitPin]; the screen takes the next PIN only after [resetPinState].
 */
abstract class BaseFuelPinFragment : BaseFragment<PinBinding>() {

    /**
     * Set once a full PIN is handed on. While set, digits, delete and clear are all ignored; only
     * resetPinState or resetPinInput unlocks the keypad.
     */
    private var pinSubmitted = false

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> PinBinding = PinBinding::inflate

    abstract fun submitPin(pinText: String)

    fun binding(): ViewBinding = binding

    /** Called each time the screen starts, before the user types. */
    open fun onPinStart() {}

    /** Whether a back press leaves the screen. */
    open fun onBackPressed(): Boolean = true

    fun onHelpClicked(route: ScreenRoute) = showZendeskChat(route)

    fun resetPinState() {
        pinSubmitted = false
    }

    fun clearPinInput() = binding.pinDotsView.clearPin()

    /**
     * Both the lock and the dots are reset, so a retry starts empty and accepts input.
     */
    fun resetPinInput() {
        resetPinState()
        clearPinInput()
    }

    override fun handleBackPress() {
        // A false from onBackPressed swallows the back press.
        if (onBackPressed()) super.handleBackPress()
    }

    override fun onStart() {
        super.onStart()
        onPinStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        // Every PIN screen built on this class hides the forgot-PIN link.
        binding.textForgotPin.visibility = View.GONE
        binding.pinKeypad.setListener(object : PinKeypad.OnKeyListener {
            override fun onDigit(text: String) {
                // Extra taps after a full PIN, or while one is being checked, are dropped.
                if (pinSubmitted || binding.pinDotsView.pinText.length >= PIN_LENGTH) return
                binding.pinDotsView.appendDigit(text)
                val pin = binding.pinDotsView.pinText
                if (pin.length == PIN_LENGTH) {
                    // The flag is set before submitPin, so a digit arriving during submission is
                    // ignored and the PIN is handed on only once.
                    pinSubmitted = true
                    submitPin(pin)
                }
            }

            override fun onDelete() {
                if (!pinSubmitted) binding.pinDotsView.deleteDigit()
            }

            override fun onClear() {
                if (!pinSubmitted) binding.pinDotsView.clearPin()
            }
        })
    }

    private companion object {
        const val PIN_LENGTH = 6
    }
}
