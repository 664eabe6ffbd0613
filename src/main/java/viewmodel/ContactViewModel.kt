package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.list.ListItem
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.ContactItem
import com.dorvobex.lite.data.remote.repository.ContactRepo
import contacts.invite.ContactListSectionFooter
import contacts.invite.ContactListSectionTitle
import contacts.invite.InviteContactsScreenState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The device's contacts for the invite screens of refer a friend, in two sections: those not yet
 * invited, then those invited (kept by [ContactRepo]). A search narrows both by name.
 */
class ContactViewModel(private val contactRepo: ContactRepo) : ViewModel() {

    private val _screenState = MutableStateFlow(InviteContactsScreenState())
    val screenState: StateFlow<InviteContactsScreenState> = _screenState.asStateFlow()

    /**
     * Empty until loadContacts finishes; a search or invite before then shows no rows.
     */
    private var contacts = emptyList<ContactItem>()
    private var searchQuery = ""

    fun loadContacts() {
        viewModelScope.launch {
            // Sorted once on load, ignoring case; the sections keep this order after filtering.
            contacts = contactRepo.getContactList().sortedBy { it.name.lowercase() }
            showContacts()
        }
    }

    fun onSearchQueryChanged(query: String) {
        // Surrounding spaces are dropped; a blank query shows every contact, since every name
        // contains the empty string.
        searchQuery = query.trim()
        showContacts()
    }

    /** Keeps the contact as invited and moves it to the invited section. */
    fun onContactInvited(contactItem: ContactItem) {
        contactRepo.addInvitedContact(contactItem)
        // Only the local list changes here; the order stays, so the contact changes section
        // without a re-sort.
        contacts = contacts.map { if (it.id == contactItem.id) it.copy(invited = true) else it }
        showContacts()
    }

    /** A contact with one number was sent the invitation straight from the list. */
    fun onContactSelected(contactItem: ContactItem) = onContactInvited(contactItem)

    private fun showContacts() {
        val shown = contacts.filter { it.name.contains(searchQuery, ignoreCase = true) }
        // An empty section is left out entirely, title and footer included.
        val sections = listOf(
            R.string.invite_contacts_section_not_invited to shown.filterNot { it.invited },
            R.string.invite_contacts_section_invited to shown.filter { it.invited },
        ).filter { (_, sectionContacts) -> sectionContacts.isNotEmpty() }
        val list = ArrayList<ListItem>()
        sections.forEachIndexed { index, (titleRes, sectionContacts) ->
            list.add(ContactListSectionTitle(titleRes))
            list.addAll(sectionContacts)
            // Only the last section's footer has no divider; with both sections shown, the first
            // footer gets one.
            list.add(ContactListSectionFooter(withDivider = index < sections.lastIndex))
        }
        // Follows the trimmed query, so a query of spaces counts as no search.
        _screenState.value = InviteContactsScreenState(list, isSearchByUser = searchQuery.isNotEmpty())
    }
}
