package com.dorvobex.lite.referfriend

import android.Manifest.permission.READ_CONTACTS
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvobex.lite.MainActivity
import com.dorvobex.lite.R
import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.click
import com.dorvobex.lite.auth.AuthFlow.waitForScreen
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.fuel.FuelFlow
import com.dorvobex.lite.home.HomeFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InviteContactsTest : ServerBackedTest() {

    private lateinit var contacts: DeviceContacts

    @Before
    fun startDevice() {
        AuthFlow.startDevice()
        // Registered under the contacts authority, so the app's resolver queries reach this
        // provider.
        contacts = Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
    }

    /** From home: refer a friend, then its contact list. */
    private fun openContactList(main: MainActivity) {
        AuthFlow.waitUntil("home shows") { main.findViewById<View>(R.id.layout_refer_a_friend) != null }
        click(main, R.id.layout_refer_a_friend)
        waitForScreen(main, R.id.referFriendFragment)
        click(main, R.id.layout_contact_list)
        waitForScreen(main, R.id.inviteContactsFragment)
    }

    /** The user's answer to the system's prompt for the contacts permission. */
    private fun answerContactsPermission(main: MainActivity, granted: Boolean) {
        // Asking for a permission starts the system's request activity for a result. Robolectric
        // records that start instead of showing a prompt.
        val prompt = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, prompt.action)
        val permissions = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        assertEquals(listOf(READ_CONTACTS), permissions.toList())
        // The permission is granted before the result is delivered, so a later check agrees with
        // what the result says.
        if (granted) shadowOf(main.application).grantPermissions(READ_CONTACTS)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        shadowOf(main).receiveResult(prompt, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
        // Runs the result handling that is queued on the main looper.
        ShadowLooper.idleMainLooper()
    }

    /** The contact list's rows top to bottom: section titles, and each contact with its action. */
    private fun contactRows(main: MainActivity): List<String> {
        val list = main.findViewById<RecyclerView>(R.id.recyclerView_all_contacts) ?: return emptyList()
        // Recycled children are not kept in adapter order, so they are sorted by position. A
        // contact row reads as "Ben Tan: Invite".
        return (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { list.getChildAdapterPosition(it) }
            .mapNotNull { row ->
                row.findViewById<TextView>(R.id.textView_title)?.text?.toString()
                    ?: row.findViewById<TextView>(R.id.textView_name)?.let { "${it.text}: ${row.findViewById<TextView>(R.id.button_action)!!.text}" }
            }
    }

    private fun tapContact(main: MainActivity, name: String) {
        val list = main.findViewById<RecyclerView>(R.id.recyclerView_all_contacts)!!
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.textView_name)?.text == name }
            .findViewById<View>(R.id.button_action)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The text message the app opened: its number and its text. */
    private fun sentSms(main: MainActivity): Pair<String, String> {
        val sms = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto", sms.data!!.scheme)
        // The number is the part after "smsto:", as in "+60 12-345 6789".
        return sms.data!!.schemeSpecificPart to sms.getStringExtra("sms_body")!!
    }

    @Test
    fun inviteContactsFromReferAFriend() {
        contacts.add("Ben Tan", "+60 12-345 6789" to Phone.TYPE_MOBILE)
        contacts.add("Chong Wei")
        contacts.add("Aisyah Rahman", "+60 11-1111 2222" to Phone.TYPE_MOBILE, "+60 3-2222 3333" to Phone.TYPE_WORK)
        HomeFlow.signIn(server, "60123480011")
        val main = HomeFlow.launch()
        openContactList(main)
        answerContactsPermission(main, granted = true)
        // Listed by name, not in the order added. Chong Wei has no number and is left out.
        waitUntil("the contacts show") { contactRows(main) == listOf("Contacts", "Aisyah Rahman: Invite", "Ben Tan: Invite") }

        tapContact(main, "Ben Tan")
        val (benNumber, invitation) = sentSms(main)
        assertEquals("+60 12-345 6789", benNumber)
        // The invitation is passed as the message, so a failure shows its text.
        assertTrue(invitation, invitation.startsWith("Join me"))
        waitUntil("Ben shows as invited") {
            // An invited contact moves under "Invited", and its action becomes Remind.
            contactRows(main) == listOf("Contacts", "Aisyah Rahman: Invite", "Invited", "Ben Tan: Remind")
        }

        tapContact(main, "Aisyah Rahman")
        // Two numbers make the app ask which one to use.
        FuelFlow.waitForDestination(main, R.id.phoneNumberSelectionBottomDialog)
        assertEquals("Invite Aisyah Rahman to Dorvobex Lite", FuelFlow.text(main, R.id.textView_invite_title))
        waitUntil("both numbers show") { FuelFlow.rows(main, R.id.recyclerView_phone_numbers).size == 2 }
        val numbers = FuelFlow.rows(main, R.id.recyclerView_phone_numbers).map {
            "${it.findViewById<TextView>(R.id.textView_phone_number)!!.text} ${it.findViewById<TextView>(R.id.textView_phone_category)!!.text}"
        }
        assertEquals(listOf("+60 11-1111 2222 (Mobile)", "+60 3-2222 3333 (Work)"), numbers)
        // Row 1 is the work number.
        FuelFlow.rows(main, R.id.recyclerView_phone_numbers)[1].performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("+60 3-2222 3333", sentSms(main).first)
        waitForScreen(main, R.id.inviteContactsFragment)
        // With no one left to invite, the "Contacts" section is gone.
        waitUntil("Aisyah shows as invited") { contactRows(main) == listOf("Invited", "Aisyah Rahman: Remind", "Ben Tan: Remind") }

        // The invitations are kept: back on home and in again, both still show as invited.
        main.onBackPressedDispatcher.onBackPressed()
        waitForScreen(main, R.id.referFriendFragment)
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil("home shows") { AuthFlow.currentDestination(main) == R.id.homeFragment }
        openContactList(main)
        waitUntil("both show as invited") { contactRows(main) == listOf("Invited", "Aisyah Rahman: Remind", "Ben Tan: Remind") }
        tapContact(main, "Ben Tan")
        // A second message to an invited contact is a reminder.
        assertTrue(sentSms(main).second.startsWith("Reminding you"))
    }

    @Test
    fun refusedPermissionClosesTheListAndNoContactsShowsSo() {
        HomeFlow.signIn(server, "60123480012")
        val main = HomeFlow.launch()
        openContactList(main)
        answerContactsPermission(main, granted = false)
        waitForScreen(main, R.id.referFriendFragment)
        assertEquals(main.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast())

        click(main, R.id.layout_contact_list)
        waitForScreen(main, R.id.inviteContactsFragment)
        // The list asks again on reopening, because the first answer refused.
        answerContactsPermission(main, granted = true)
        waitUntil("the list says there are none") { HomeFlow.isShown(main, R.id.textView_empty_view) }
        assertEquals(main.getString(R.string.no_contacts_available), HomeFlow.text(main, R.id.textView_empty_view))
        // Search is hidden when there are no contacts.
        assertTrue(!HomeFlow.isShown(main, R.id.searchView))
    }
}
