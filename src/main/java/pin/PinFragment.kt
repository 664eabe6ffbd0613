package pin

import android.os.Bundle
import android.view.View
import pinbase.BasePinFragment

/**
 * A screen where the user types the PIN they already have; once all six digits are in,
 * [onPinEntered] gets it.
 */
abstract class PinFragment : BasePinFragment() {

    abstract fun onPinEntered(pinText: String)

    /** Whether the toolbar shows its back arrow. */
    open fun showsBackButton(): Boolean = true

    override fun onPinTextChanged(pinText: String) {
        // Fires at exactly six digits. The keypad refuses a seventh, so it fires once per complete
        // entry, and again after a delete and retype.
        if (pinText.length == PIN_LENGTH) onPinEntered(pinText)
    }

    fun clearPinInput() = binding.pinDotsView.clearPin()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the arrow is removed. The navigation click listener set by the base class stays.
        if (!showsBackButton()) binding.toolbar.navigationIcon = null
    }
}
