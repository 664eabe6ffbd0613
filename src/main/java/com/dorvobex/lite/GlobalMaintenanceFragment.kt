package com.dorvobex.lite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.events.ScreenRoute
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.MaintenanceBinding
import app.common.base.BaseFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Shown over the whole app while it is under maintenance; BaseFragment opens it and leaves it when
 * the maintenance ends.
 */
class GlobalMaintenanceFragment : BaseFragment<MaintenanceBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MaintenanceBinding
        get() = MaintenanceBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flowWithLifecycle collects only while the view is at least STARTED, and resumes with the
        // latest state when it returns.
        maintenanceFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { maintenance ->
            binding.announcementText.text =
                if (maintenance.hasAnnouncement) maintenance.announcementText
                else getString(R.string.maintenance_description)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Help opens the chat with the default route.
        binding.helpButton.setOnClickListener { showZendeskChat(ScreenRoute.DEFAULT) }
    }
}
