/*
 * Reads device contacts that have a phone number and marks the ones the user has invited, using
 * contact ids stored in shared preferences. getContactList runs on Dispatchers.IO: one query for
 * the contacts, then one phone query per contact, building a ContactItem for each.
 * addInvitedContact appends to the same stored id list, which getContactList reads at the start of
 * each call.
 */
package com.dorvobex.lite.data.remote.repository

import android.content.ContentResolver
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import com.dorvobex.lite.SharedPreferenceManager
import com.dorvobex.lite.data.dataclass.ContactItem
import com.dorvobex.lite.data.dataclass.PhoneNumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactRepo(
    private val contentResolver: ContentResolver,
    private val sharedPreferenceManager: SharedPreferenceManager
) {
    /**
     * Only the id and display name are read from the contacts table; numbers come from the
     * separate phone query.
     */
    private val PROJECTION = arrayOf(
        ContactsContract.Contacts._ID,
        ContactsContract.Contacts.DISPLAY_NAME
    )
    /**
     * Limits the contact query to entries the provider reports as having a phone number.
     */
    private val DEFAULT_SELECTION =
        "${ContactsContract.Contacts.HAS_PHONE_NUMBER} > 0"

    suspend fun getContactList() = withContext(Dispatchers.IO) {

        // get invited list from shared preference
        val invitedList = sharedPreferenceManager.getList("KEY_INVITED_CONTACTS_ID")

        val contactList = arrayListOf<ContactItem>()

        val cursor = contentResolver.query(
            Contacts.CONTENT_URI,
            PROJECTION,
            DEFAULT_SELECTION,
            null,
            null
        )

        // A null or empty cursor yields an empty list.
        if (cursor != null && cursor.count > 0) {
            while (cursor.moveToNext()) {
                val id = cursor.getString(cursor.getColumnIndex(Contacts._ID))
                val name =
                    cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME))

                val phoneNumberList = arrayListOf<PhoneNumber>()
                val phoneCursor = contentResolver.query(
                    Phone.CONTENT_URI,
                    null,
                    Phone.CONTACT_ID + " = ?",
                    arrayOf(id),
                    null
                )
                // Each contact triggers its own phone query keyed by its id, so cost grows with
                // the number of contacts.
                while (phoneCursor != null && phoneCursor.moveToNext()) {
                    val contact =
                        phoneCursor.getString(phoneCursor.getColumnIndex(Phone.NUMBER))
                    val type =
                        phoneCursor.getInt(phoneCursor.getColumnIndex(Phone.TYPE))
                    val label =
                        phoneCursor.getString(phoneCursor.getColumnIndex(Phone.LABEL))
                    // A null number, or a null id or name below, throws and ends the whole read.
                    phoneNumberList.add(PhoneNumber(contact!!, type, label))
                }
                val isInvited = (id in invitedList)
                contactList.add(ContactItem(id!!, name!!, phoneNumberList, isInvited))
                phoneCursor?.close()
            }
        }
        // close cursor
        cursor?.close()
        return@withContext contactList
    }

    fun addInvitedContact(contactItem: ContactItem){
        // get invited contact ids from sharedPreference
        val list = sharedPreferenceManager.getList("KEY_INVITED_CONTACTS_ID")
        // check existence
        val existed = list.find { it == contactItem.id }
        // An id that is already present leaves the stored list unchanged, so this method never
        // adds a duplicate.
        if (existed != null) return
        list.add(contactItem.id)
        // save to shared preference
        sharedPreferenceManager.putList("KEY_INVITED_CONTACTS_ID", list)
    }

}
