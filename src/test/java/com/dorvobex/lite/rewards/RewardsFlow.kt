package com.dorvobex.lite.rewards

import com.dorvobex.lite.MainActivity
import com.dorvobex.lite.R
import com.dorvobex.lite.auth.AuthFlow

/** What the rewards tests share: reaching the rewards screen from home as the user does. */
object RewardsFlow {

    fun openRewards(main: MainActivity) {
        // The click needs the rewards action's view, which exists only once home has loaded.
        AuthFlow.waitUntil("home shows its rewards action") { main.findViewById<android.view.View>(R.id.layout_rewards) != null }
        AuthFlow.click(main, R.id.layout_rewards)
        AuthFlow.waitForScreen(main, R.id.rewardsFragment)
    }

    /** From the rewards screen: the activate row, then the default ID type with this number. */
    fun activateWith(main: MainActivity, idNumber: String) {
        // Being present is not enough here, because the row must also be visible before it is
        // clicked.
        AuthFlow.waitUntil("activation is offered") { main.findViewById<android.view.View>(R.id.layout_activate_mesra_card)?.visibility == android.view.View.VISIBLE }
        AuthFlow.click(main, R.id.layout_activate_mesra_card)
        AuthFlow.waitForScreen(main, R.id.activateMesraCardFragment)
        // The ID type is left at its default and only the number is typed.
        AuthFlow.type(main, R.id.text_id_number, idNumber)
        AuthFlow.click(main, R.id.button_activate)
    }
}
