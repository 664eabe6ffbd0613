package com.dorvobex.lite.moresettings.account

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import analytics.events.UpdateAccountInfoPageEvent
import app.util.DebouncedClickListener
import app.util.navigateSafely
import com.dorvobex.lite.R
import pin.PinFragment

/**
 * Asks for the PIN before the account screen, which reads and changes the account with it.
 */
class UpdateAccountPinFragment : PinFragment() {

    override fun onPinEntered(pinText: String) {
        // The PIN just typed becomes the account screen's "pin" argument.
        findNavController().navigateSafely(
            UpdateAccountPinFragmentDirections.actionUpdateAccountPinFragmentToUpdateAccountFragment(pinText)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The PIN layout's title is set to ask for the passcode.
        binding.textCreatePinTitle.text = getString(R.string.enter_passcode)
        // Taps less than 800 ms apart open the chat once, tagged with the account info page event.
        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) = showZendeskChat(UpdateAccountInfoPageEvent)
        })
    }
}
