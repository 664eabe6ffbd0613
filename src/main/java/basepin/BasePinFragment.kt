package basepin

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import bf.BaseFuelPinFragment
import com.dorvobex.lite.analytics.AnalyticsManager
import org.koin.android.ext.android.inject
import payment.flow.PaymentEvent

/**
 * A PIN screen that checks the PIN for the screen below it: the full PIN goes to [submitPin], and
 * the screen leaves, back to the one that opened it, once the PIN is verified or refused.
 */
abstract class BasePinFragment : BaseFuelPinFragment() {

    /**
     * The manager is resolved on first use, not when the fragment is created.
     */
    private val analyticsManager: AnalyticsManager by inject()

    /** Sets the title and description; called once the view is made. */
    open fun setupTexts() {}

    /** Whether the screen shows its toolbar. */
    open fun shouldShowToolbar(): Boolean = true

    /** Starts the dots empty, ready for a new PIN. */
    fun setupPinDots() = resetPinInput()

    fun logEvent(event: PaymentEvent) = analyticsManager.trackEvent(event)

    fun onPinVerified() {
        // Pops the same way dismissPin does.
        findNavController().popBackStack()
    }

    fun dismissPin() {
        findNavController().popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after the base class has set up the keypad listener.
        binding.toolbar.visibility = if (shouldShowToolbar()) View.VISIBLE else View.GONE
        setupTexts()
    }
}
