/*
 * Downloads a ringtone's audio file, then either shares it or registers it in MediaStore and
 * applies it as a system default sound or as a contact's ringtone. Both public entry points take a
 * file extension from the URL's MIME type, pass it to RingtoneDownloader and continue in its
 * callback with the local path. setRingtoneFromFile inserts the file as an audio row, copying
 * bytes through a content stream on Android Q and later and storing the file path before that. It
 * then routes the new URI by ringtoneType and contactUri.
 */
package com.evnelia.helper

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import android.widget.Toast
import androidx.core.content.FileProvider
import com.evnelia.data.model.RingtoneModel
import utils.RingtoneDownloader
import utils.getMimeType
import utils.logError
import utils.logMessage
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException

object MyRingtoneManager {
    /**
     * ringtoneType is a RingtoneManager TYPE_ constant for a default sound, or -1 together with a
     * contactUri for that contact's ringtone; the toast shows only when setRingtoneFromFile
     * reports true.
     */
    fun downloadAndSetAsRingtone(
        context: Context,
        ringtoneModel: RingtoneModel,
        ringtoneType: Int,
        contactUri: Uri?,
    ) {
        // For a URL whose MIME type is audio/mpeg, the part after the last slash, mpeg, becomes
        // the extension; setRingtoneFromFile later rebuilds audio/mpeg from it.
        val fileExtension = ringtoneModel.ringtoneUrl.getMimeType()?.substringAfterLast("/")
        logMessage("fileExtension:$fileExtension")
        // Without a known MIME type nothing is downloaded, and the caller gets no callback or
        // message.
        if (fileExtension == null) return
        RingtoneDownloader.downloadFile(
            context,
            ringtoneModel.ringtoneUrl,
            ringtoneModel.ringtoneName,
            fileExtension
        ) { path ->
            logMessage("downloadRingtone path:$path")
            setRingtoneFromFile(
                context,
                path,
                ringtoneType,
                contactUri,
                fileExtension,
            ) { dataSaved ->
                if (dataSaved) {
                    Toast.makeText(context, "Changed successfully", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    fun downloadAndShare(context: Context, model: RingtoneModel) {
        val fileExtension = model.ringtoneUrl.getMimeType()?.substringAfterLast("/")
        logMessage("fileExtension:$fileExtension")
        if (fileExtension == null) return
        // The file is saved under a fixed name rather than the ringtone's own name.
        RingtoneDownloader.downloadFile(
            context, model.ringtoneUrl, "my_ringtone", fileExtension
        ) { path ->
            val file = File(path)
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws.
            val contentUri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider", file
            )
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                // The type is always sent as audio/mpeg, whatever extension was downloaded.
                type = "audio/mpeg"
                putExtra(Intent.EXTRA_STREAM, contentUri)
                // Lets the app picked in the chooser read the content URI without a storage
                // permission of its own.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(Intent.createChooser(shareIntent, "Share Audio"))
        }
    }

    /**
     * onFinished(false) is called on each failure, and onFinished(true) only after a default sound
     * is set; when a contact ringtone is set, or when ringtoneType and contactUri match neither
     * combination, onFinished is not called.
     */
    fun setRingtoneFromFile(
        context: Context, path: String, ringtoneType: Int,
        contactUri: Uri?,
        mimeSubtype: String,
        onFinished: (Boolean) -> Unit
    ) {
        // Writing the default ringtone changes system settings, so without this permission nothing
        // is inserted and the caller gets false. A contact's ringtone is not a system setting.
        if (contactUri == null && !Settings.System.canWrite(context)) {
            Toast.makeText(context, "Please grant write settings permission", Toast.LENGTH_SHORT)
                .show()
            onFinished(false)
            return
        }

        val file = File(path)
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.TITLE, file.name)
            // The flag chosen below marks which kind of sound the row is; a ringtoneType of -1
            // sets none of them.
            put(MediaStore.MediaColumns.MIME_TYPE, "audio/${mimeSubtype}")

            if (RingtoneManager.TYPE_RINGTONE == ringtoneType) {
                put(MediaStore.Audio.Media.IS_RINGTONE, true)
            } else if (RingtoneManager.TYPE_NOTIFICATION == ringtoneType) {
                put(MediaStore.Audio.Media.IS_NOTIFICATION, true)
            } else if (RingtoneManager.TYPE_ALARM == ringtoneType) {
                put(MediaStore.Audio.Media.IS_ALARM, true)
            }
        }

        // From Android Q the row is inserted first and the file's bytes are copied into the URI
        // MediaStore returns, instead of recording the file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val uri = context.contentResolver.insert(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values
            )
            if (uri != null) {
                try {
                    context.contentResolver.openOutputStream(uri)
                        .use { fos ->
                            val size = file.length().toInt() // Get file size
                            // The whole file is read into one buffer sized from its length, then
                            // written with a single call.
                            val bytes = ByteArray(size)
                            try {
                                val buf = BufferedInputStream(
                                    FileInputStream(file)
                                )
                                buf.read(bytes, 0, bytes.size)
                                buf.close()
                                if (fos != null) {
                                    fos.write(bytes)
                                    fos.close()
                                    fos.flush()
                                }
                            } catch (e: IOException) {
                                // This return leaves the whole method, so nothing is applied after
                                // an I/O failure during the copy.
                                logError("error in set as ringtone exception1:${e.message}", true)
                                onFinished(false)
                                return
                            }
                        }
                } catch (e: Exception) {
                    // Failures opening the output stream end up here.
                    onFinished(false)
                    logError("error in set as ringtone exception2:${e.message}", true)
                    return
                }
            } else {
                onFinished(false)
                return
            }
            // A real type with no contact sets the system default; -1 with a contact sets that
            // contact's ringtone.
            if (ringtoneType != -1 && contactUri == null) {
                logMessage("ringtoneType:$ringtoneType")
                RingtoneManager.setActualDefaultRingtoneUri(context, ringtoneType, uri)
                onFinished(true)
            } else if (ringtoneType == -1 && contactUri != null) {
                setContactRingtone(context, uri, contactUri)
            }
        } else {
            try {
                // Before Q the row points at the file through its absolute path in the DATA
                // column.
                values.put(MediaStore.Audio.Media.DATA, file.absolutePath)

                val collectionUri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
                collectionUri?.let {
                    // Removes any earlier row for the same path, so repeated calls leave one entry
                    // for the file.
                    context.contentResolver.delete(
                        it, "${MediaStore.MediaColumns.DATA}=?", arrayOf(file.absolutePath)
                    )
                }

                // If no collection URI exists for the path, newUri stays null and the call reports
                // false.
                val newUri = collectionUri?.let { context.contentResolver.insert(it, values) }
                if (newUri == null) {
                    onFinished(false)
                    return
                }

                logMessage("ringtoneType:$ringtoneType")

                if (ringtoneType != -1 && contactUri == null) {
                    RingtoneManager.setActualDefaultRingtoneUri(context, ringtoneType, newUri)
                    onFinished(true)
                } else if (ringtoneType == -1 && contactUri != null) {
                    setContactRingtone(context, newUri, contactUri)
                }
            } catch (e: Exception) {
                onFinished(false)
                logError("error in set as ringtone exception3:${e.message}", true)
            }
        }
    }

    /**
     * Reads the contact's _ID from contactUri, then writes CUSTOM_RINGTONE on the matching
     * Contacts row; errors are only logged and the caller gets no result.
     */
    private fun setContactRingtone(context: Context, ringtoneUri: Uri?, contactUri: Uri) {
        try {
            context.contentResolver.query(
                contactUri, arrayOf(
                    ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER
                ), null, null, null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // Runs only when the query returns a row; an empty result changes nothing and
                    // shows no toast.
                    val nameIndex =
                        cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME)
                    val contactName: String = cursor.getString(nameIndex)

                    val idIndex = cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID)
                    val contactId = cursor.getString(idIndex)

                    val contactRowUri =
                        Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId)

                    val values = ContentValues()
                    values.put(
                        ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                        contactUri.lastPathSegment
                    )
                    // The ringtone is stored as the string form of the MediaStore URI.
                    values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, ringtoneUri.toString())

                    // Updating contacts needs contacts write permission; a SecurityException lands
                    // in the catch below and is only logged.
                    context.contentResolver.update(contactRowUri, values, null, null)
                    Toast.makeText(
                        context,
                        "Successfully set ringtone for $contactName",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        } catch (e: Exception) {
            logMessage("exception2:$e")
        }
    }
}
