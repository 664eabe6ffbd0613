package com.dorvobex.lite.referfriend

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts

/**
 * The device's contacts provider, which belongs to the host and which Robolectric lacks: a test
 * adds the contacts the phone holds, and the app reads them through its own ContactRepo.
 */
class DeviceContacts : ContentProvider() {

    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // A null path gives an in-memory database, new for each provider, so contacts never carry
        // over between tests.
        db = SQLiteDatabase.create(null)
        // The columns use ContactsContract's names, so the app's queries by those names work
        // unchanged.
        db.execSQL("CREATE TABLE contacts (${Contacts._ID} INTEGER PRIMARY KEY, ${Contacts.DISPLAY_NAME} TEXT, ${Contacts.HAS_PHONE_NUMBER} INTEGER)")
        db.execSQL("CREATE TABLE phones (${Phone.CONTACT_ID} INTEGER, ${Phone.NUMBER} TEXT, ${Phone.TYPE} INTEGER, ${Phone.LABEL} TEXT)")
        return true
    }

    /** Adds a contact with its numbers, each a number and its type (a `Phone.TYPE_*`). */
    fun add(name: String, vararg numbers: Pair<String, Int>) {
        val id = db.insert("contacts", null, ContentValues().apply {
            put(Contacts.DISPLAY_NAME, name)
            // Stores the count of numbers: 0 for none, 2 for two numbers.
            put(Contacts.HAS_PHONE_NUMBER, numbers.size)
        })
        numbers.forEach { (number, type) ->
            db.insert("phones", null, ContentValues().apply {
                put(Phone.CONTACT_ID, id)
                put(Phone.NUMBER, number)
                put(Phone.TYPE, type)
            })
        }
    }

    /**
     * Phone.CONTENT_URI reads the phones table, and every other URI reads contacts. No grouping is
     * applied.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        db.query(if (uri == Phone.CONTENT_URI) "phones" else "contacts", projection, selection, selectionArgs, null, null, sortOrder)

    /**
     * Writes through the resolver change nothing. Tests add contacts only through add.
     */
    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}
