/*
 * Supplies creation extras for a view model, taking them from an optional producer when one is
 * given.
 */
package com.dorvobex.lite.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val creationExtrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
    /**
     * With a null producer it falls back to the activity's default extras, and requireActivity
     * throws if the fragment is detached.
     */
    override fun invoke() = creationExtrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
