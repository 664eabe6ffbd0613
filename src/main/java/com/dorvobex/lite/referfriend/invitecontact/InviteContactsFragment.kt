/*
 * Lists device contacts to invite, with search. On view creation it makes sure READ_CONTACTS is
 * granted before asking the shared ContactViewModel to load. Row clicks open a number picker or
 * send an SMS. Each screenState emission sets the empty view, the visibility of the search box and
 * the adapter list. Search text goes back to the view model, which produces the next screenState.
 */
package com.dorvobex.lite.referfriend.invitecontact

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.base.BaseFragment
import com.dorvobex.lite.R
import com.dorvobex.lite.sendSms
import com.dorvobex.lite.utils.itemdecoration.ConditionalDividerItemDecoration
import contacts.invite.ContactListAdapter
import app.binding.InviteContactsFragmentBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.navigation.koinNavGraphViewModel
import app.util.dpToPxInt
import app.util.navigateSafely
import viewmodel.ContactViewModel

class InviteContactsFragment : BaseFragment<InviteContactsFragmentBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> InviteContactsFragmentBinding
        get() = InflateInviteContactsBinding

    private lateinit var contactAdapter: ContactListAdapter

    // Shared with the other screens of the refer-a-friend navigation graph
    private val viewModel: ContactViewModel by koinNavGraphViewModel(R.id.nav_graph_refer_a_friend)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { handleBackPress() }

        // Registered before the fragment reaches STARTED, as the Activity Result API requires. A
        // grant loads contacts; a denial shows a message and leaves the screen.
        val permissionLauncher =
            this.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    viewModel.loadContacts()
                } else {
                    showMessage(getString(R.string.permission_denied))
                    handleBackPress()
                }
            }

        // Asks only when the permission is missing, so loadContacts runs on both paths once access
        // exists.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_CONTACTS
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
        } else {
            viewModel.loadContacts()
        }

        contactAdapter = ContactListAdapter { item ->
            binding.searchView.clearFocus()
            // Contacts with several numbers open a bottom dialog that receives the whole item; the
            // SMS path below needs no choice.
            if (item.hasMultiplePhoneNumbers) {
                findNavController().navigateSafely(
                    InviteContactsFragmentDirections
                        .actionInviteContactsFragmentToPhoneNumberSelectionBottomDialog(item)
                )
            } else {
                // first() needs phoneNumbers to have at least one entry. The message wording
                // depends on whether the contact was already invited.
                sendSms(
                    item.phoneNumbers.first().number,
                    if (item.invited) {
                        "Reminding you to join Setel."
                    } else {
                        "Join me to use Setel."
                    }
                )

                // Called only on the single-number path.
                viewModel.onContactSelected(item)
            }
        }
        contactAdapter.initialize()

        // flowWithLifecycle collects only while the view lifecycle is at least STARTED, and
        // launchIn on the view's lifecycleScope stops collection when the view is destroyed.
        viewModel.screenState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                binding.textViewEmptyView.isVisible = it.contactViewList.isEmpty()
                binding.textViewEmptyView.text =
                    getString(
                        if (it.isSearchByUser) {
                            R.string.no_results
                        } else {
                            R.string.no_contacts_available
                        }
                    )
                // Example: an empty list with isSearchByUser true keeps the search box shown with
                // the no-results text, so the query can be changed; an empty list without a search
                // hides it.
                binding.searchView.isVisible =
                    it.contactViewList.isNotEmpty() || it.isSearchByUser
                contactAdapter.submitList(it.contactViewList)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.recyclerViewAllContacts.apply {
            adapter = contactAdapter
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

            // Dividers depend on ContactDividerCondition together with the adapter. The drawable
            // is asserted non-null, so a missing resource throws here.
            addItemDecoration(
                ConditionalDividerItemDecoration(
                    LinearLayoutManager.VERTICAL,
                    ContactDividerCondition,
                    contactAdapter
                ).apply {
                    setDivider(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.divider_horizontal_with_insets
                        )!!
                    )
                }
            )
        }

        // search_src_text is the SearchView's inner text field. The safe call skips the padding if
        // the field is not found; the 12 goes through dpToPxInt and becomes the left padding.
        binding.searchView
            .findViewById<TextView>(R.id.search_src_text)
            ?.apply { setPadding(12.dpToPxInt(), 0, 0, 0) }

        binding.searchView.apply {
            setOnQueryTextListener(
                object : SearchView.OnQueryTextListener {
                    // Every non-null change is forwarded, including an empty string after
                    // clearing. Returning true marks the change as handled.
                    override fun onQueryTextChange(newText: String?): Boolean {
                        newText?.let {
                            viewModel.onSearchQueryChanged(it)
                        }
                        return true
                    }

                    // Returning false leaves the submit to the SearchView's default handling;
                    // searching already happens on each change.
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        return false
                    }
                }
            )
        }
    }
}
