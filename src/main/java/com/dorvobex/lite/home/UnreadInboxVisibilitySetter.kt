package com.dorvobex.lite.home

import androidx.core.view.isVisible
import com.dorvobex.lite.databinding.FragmentHomeBinding

private class UnreadInboxVisibilitySetter(private val binding: FragmentHomeBinding) {
    /**
     * Never suspends; it touches a view, so it must run on the main thread.
     */
    suspend operator fun invoke(unreadInboxVisible: Boolean) {
        binding.imageViewUnreadInboxNotification.isVisible = unreadInboxVisible
    }
}
