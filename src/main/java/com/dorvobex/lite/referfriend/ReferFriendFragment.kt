/*
 * Shows the referral screen: it fills in the code and counters, gives each share option its own
 * click listener, and raises the toolbar once the scroll view leaves the top. Each listener holds
 * this fragment, the binding, or both, and calls back into them; the WhatsApp option goes through
 * shareViaWhatsApp. The scroll listener is added in onResume and removed in onPause, so elevation
 * updates only while the fragment is resumed.
 */
package com.dorvobex.lite.referfriend

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import app.common.base.BaseFragment
import app.binding.ReferFriendBinding
import app.util.dpToPxFloat
import app.util.openPlayStore

class ReferFriendFragment :
    BaseFragment<ReferFriendBinding>(),
    ViewTreeObserver.OnScrollChangedListener {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ReferFriendBinding
        get() = ReferFriendBinding::inflate

    override fun onPause() {
        super.onPause()

        // Pairs with the add in onResume, so each resume registers the listener once and a paused
        // fragment ignores scrolls.
        binding.scrollView.viewTreeObserver.removeOnScrollChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(this)
    }

    override fun onScrollChanged() {
        // Raise the toolbar only while the content is scrolled away from the top
        ViewCompat.setElevation(
            binding.toolbar,
            if (binding.scrollView.scrollY == 0) 0f else 4f.dpToPxFloat()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            toolbar.setNavigationOnClickListener { handleBackPress() }

            textViewReferralCode.text = "abcde"
            // 800L is the duration handed to each listener's DebouncedClickListener base.
            buttonCopyReferralCode.setOnClickListener(
                CopyCodeClickListener(
                    800L,
                    this@ReferFriendFragment,
                    this
                )
            )

            textViewRegisteredCount.text = "4"
            textViewPetrolPurchaseCount.text = "10"

            layoutWhatsapp.setOnClickListener(
                ShareWhatsAppClickListener(
                    800L,
                    this@ReferFriendFragment,
                    this
                )
            )

            layoutContactList.setOnClickListener(
                InviteContactsClickListener(
                    800L,
                    this@ReferFriendFragment
                )
            )

            layoutOther.setOnClickListener(
                ShareOtherClickListener(
                    800L,
                    this,
                    this@ReferFriendFragment
                )
            )
        }
    }

    /**
     * Sends the code as plain text to the com.whatsapp package only. If startActivity throws, as
     * it does with ActivityNotFoundException when no installed app handles the intent, it opens
     * the store page for that package instead.
     */
    internal fun shareViaWhatsApp(code: String) {
        try {
            Intent().apply {
                this.action = Intent.ACTION_SEND
                this.type = "text/plain"
                this.setPackage("com.whatsapp")
                this.putExtra(Intent.EXTRA_TEXT, code)
            }.run {
                startActivity(this)
            }
        } catch (e: Exception) {
            requireActivity().openPlayStore("com.whatsapp")
        }
    }
}
