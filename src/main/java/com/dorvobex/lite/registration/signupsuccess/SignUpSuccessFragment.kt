/*
 * Shows the sign-up success screen and wires its two buttons. Help opens a chat tagged with the
 * registration-success event, and get started hands control to the registration navigator. Both
 * clicks go through debounced listeners given an interval of 800, and each listener keeps a
 * reference to this fragment to reach those calls.
 */
package com.dorvobex.lite.registration.signupsuccess

import android.os.Bundle
import android.view.View

import analytics.events.RegistrationSuccess

import app.common.base.BaseFragment

import app.binding.SignUpSuccessBinding as FragmentSignUpSuccessBinding
import com.dorvobex.lite.registration.navigator

import app.util.DebouncedClickListener

class SignUpSuccessFragment : BaseFragment<FragmentSignUpSuccessBinding>() {

    override fun getBindingInflater() = FragmentSignUpSuccessBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {

            buttonHelp.setOnClickListener(HelpClickListener(800, this@SignUpSuccessFragment))

            buttonGetStarted.setOnClickListener(GetStartedClickListener(800, this@SignUpSuccessFragment))
        }
    }

    class HelpClickListener(
        interval: Long,
        private val fragment: SignUpSuccessFragment,
    ) : DebouncedClickListener(interval) {
        override fun onDebouncedClick(v: View) {
            fragment.showZendeskChat(RegistrationSuccess)
        }
    }

    class GetStartedClickListener(
        interval: Long,
        private val fragment: SignUpSuccessFragment,
    ) : DebouncedClickListener(interval) {
        override fun onDebouncedClick(v: View) {
            // Leaves the choice of the next destination to the registration navigator instead of
            // navigating from this fragment.
            fragment.navigator.onGetStarted()
        }
    }
}
