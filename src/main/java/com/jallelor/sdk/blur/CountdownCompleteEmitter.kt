/*
 * Emits COUNTDOWN_COMPLETE on the countdown flow of the event hub, which is reached statically
 * through BlurController.
 */
package com.jallelor.sdk.blur

import com.jallelor.sdk.model.Countdown

internal class CountdownCompleteEmitter(private val owner: BlurController) {

    suspend operator fun invoke() {
        BlurController.eventHub().countdownEvents().emit(Countdown.Event.COUNTDOWN_COMPLETE)
    }
}
