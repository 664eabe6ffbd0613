/*
 * Shows a processing screen and, once its view is created, posts a call to navigateNext on the
 * main thread three seconds later. The handler field links onViewCreated, which posts the delayed
 * call, and onDestroyView, which removes it.
 */
package com.dorvobex.lite.rewards.redemption

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import db.e_2

import e1.d_2

import gb.u0_2

import he.q_2

class RedeemMesraProcessingFragment : e_2<u0_2>() {

    override fun q() { }

    private val handler = Handler(Looper.getMainLooper())

    override val j: q_2<LayoutInflater, ViewGroup, Boolean, u0_2>
        get() = u0_2::d

    companion object {

        private fun navigateNext(fragment: RedeemMesraProcessingFragment) {
            d_2.a(fragment).Q(pc.e_2.a.a())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Show the processing screen for 3 seconds before moving on
        handler.postDelayed({
            navigateNext(this)
        }, 3000L)
    }

    override fun onDestroyView() {
        // Passing null removes every pending post, so navigateNext never runs after the view is
        // torn down.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
