/*
 * Shows or hides the unread inbox badge on the home fragment binding.
 */
package com.dorvobex.lite.home

import androidx.core.view.isVisible
import app.binding.HomeFragmentBinding

private class UnreadInboxVisibilitySetter(private val binding: HomeFragmentBinding) {
    /**
     * Because it is a suspend operator, it can only be called from a coroutine or another suspend
     * function.
     */
    suspend operator fun invoke(unreadInboxVisible: Boolean) {
        binding.imageViewUnreadInboxNotification.isVisible = unreadInboxVisible
    }
}
