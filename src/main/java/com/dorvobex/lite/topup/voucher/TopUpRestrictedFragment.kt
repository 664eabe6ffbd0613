/*
 * Screen shown when top-up is restricted: the toolbar's navigation icon goes back, and the help
 * and chat-now buttons both open support chat through showZendeskChat, tagged with the
 * fraud-profile restriction event.
 */
package com.dorvobex.lite.topup.voucher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.events.FraudProfileTopupRestrictionEvent
import app.binding.TopupRestrictedBinding
import app.common.base.BaseFragment
import app.util.DebouncedClickListener

class TopUpRestrictedFragment : BaseFragment<TopupRestrictedBinding>() {
    /**
     * Hands BaseFragment the generated binding's inflate function.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TopupRestrictedBinding
        get() = TopupRestrictedBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                showZendeskChat(FraudProfileTopupRestrictionEvent)
            }
        })

        // Makes the identical call, with the same event object, as the help button.
        binding.buttonChatWithUsNow.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                showZendeskChat(FraudProfileTopupRestrictionEvent)
            }
        })
    }
}
