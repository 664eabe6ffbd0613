/*
 * Shows the screen for a failed store payment and wires its three actions. The toolbar navigation
 * returns to the home destination. Retry calls handleBackPress on the fragment. Help opens chat
 * with the PaymentError analytics event. Retry and Help go through DebouncedClickListener
 * subclasses, each built with an 800L interval.
 */
package com.dorvobex.lite.cstore.fail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import app.binding.CstoreFailBinding as FragmentCstoreFailBinding
import app.common.base.BaseFragment
import app.util.DebouncedClickListener

import analytics.events.PaymentError as StorePaymentError

import com.dorvobex.lite.R

class CStoreFailFragment : BaseFragment<FragmentCstoreFailBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCstoreFailBinding
        get() = FragmentCstoreFailBinding::inflate

    private fun NavigateHome(it: View) {
        // Because inclusive is false, the back stack is popped until homeFragment is on top, and
        // homeFragment itself stays. If homeFragment is not on the back stack, nothing is popped.
        findNavController().popBackStack(R.id.homeFragment, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setNavigationOnClickListener(::NavigateHome)
            // These listeners are nested, non-inner classes, so they cannot reach the outer
            // fragment on their own. The fragment is passed in as a constructor argument instead.
            buttonRetry.setOnClickListener(BackRetryClickListener(800L, this@CStoreFailFragment))
            buttonHelp.setOnClickListener(HelpClickListener(800L, this@CStoreFailFragment))
        }
    }

    private class BackRetryClickListener(
        timeoutInterval: Long,
        private val fragment: CStoreFailFragment,
    ) : DebouncedClickListener(timeoutInterval) {
        override fun onDebouncedClick(v: View) {
            fragment.handleBackPress()
        }
    }

    private class HelpClickListener(
        timeoutInterval: Long,
        private val fragment: CStoreFailFragment,
    ) : DebouncedClickListener(timeoutInterval) {
        override fun onDebouncedClick(v: View) {
            fragment.showZendeskChat(StorePaymentError)
        }
    }
}
