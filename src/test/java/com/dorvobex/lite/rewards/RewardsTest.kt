package com.dorvobex.lite.rewards

import com.dorvobex.lite.R
import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.home.HomeFlow
import com.dorvobex.lite.home.HomeFlow.isShown
import com.dorvobex.lite.home.HomeFlow.text
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RewardsTest : ServerBackedTest() {

    @Before
    fun startDevice() = AuthFlow.startDevice()

    @Test
    fun homesRewardsActionShowsTheCardItsPointsAndTheActivatePrompt() {
        HomeFlow.signIn(server, "60123470001")
        val main = HomeFlow.launch()

        RewardsFlow.openRewards(main)

        // A freshly signed-in account starts at 0 points.
        waitUntil("the points show") { text(main, R.id.textView_mesra_points) == "0" }
        waitUntil("an issued card offers activation") { isShown(main, R.id.layout_activate_mesra_card) }
        // An issued card that is not yet active offers activation only, with no link tile and no
        // notice banner.
        assertFalse(isShown(main, R.id.layout_link_physic_card))
        assertFalse(isShown(main, R.id.banner_notice))
    }
}
