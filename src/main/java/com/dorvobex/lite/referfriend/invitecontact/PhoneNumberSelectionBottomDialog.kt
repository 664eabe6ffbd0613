/*
 * Shows a bottom sheet that lists the phone numbers of one contact passed in through navigation
 * arguments, and sends an invite SMS to the number the user taps. After sending, it reports the
 * contact as invited to a ContactViewModel shared across the refer-a-friend navigation graph and
 * then closes itself.
 */
package com.dorvobex.lite.referfriend.invitecontact

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.InviteFriendsBinding
import app.common.base.BaseBottomSheetDialog
import org.koin.androidx.navigation.koinNavGraphViewModel
import viewmodel.ContactViewModel
import com.dorvobex.lite.R
import com.dorvobex.lite.sendSms
import com.dorvobex.lite.viewBinding
import com.dorvobex.lite.data.dataclass.ContactItem
import com.dorvobex.lite.data.dataclass.PhoneNumber
import contacts.invite.PhoneNumberAdapter

class PhoneNumberSelectionBottomDialog : BaseBottomSheetDialog() {

    private val args: PhoneNumberSelectionBottomDialogArgs by navArgs()
    private val binding by viewBinding(InviteFriendsBinding::bind) {
        contentView
    }
    /**
     * Scoped to the refer-a-friend nav graph, so this dialog shares one ContactViewModel with the
     * graph's other destinations.
     */
    val viewModel: ContactViewModel by koinNavGraphViewModel(R.id.nav_graph_refer_a_friend)

    private lateinit var contactItem: ContactItem
    private lateinit var phoneNumberAdapter: PhoneNumberAdapter

    override val layoutResId: Int = R.layout.bottom_dialog_phone_number_selection

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contactItem = args.contactItem
        phoneNumberAdapter = PhoneNumberAdapter(contactItem.phoneNumbers) { phoneNumber: PhoneNumber ->
            sendSms(phoneNumber.number, if (contactItem.invited) "Reminding you to join Acme." else "Join me to use Acme.")
            viewModel.onContactInvited(contactItem)
            findNavController().navigateUp()
        }
        binding.textViewInviteTitle.text = getString(R.string.invite_x_to_setel, contactItem.name)
        binding.phoneNumbersRecyclerView.adapter = phoneNumberAdapter
        binding.phoneNumbersRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

}
