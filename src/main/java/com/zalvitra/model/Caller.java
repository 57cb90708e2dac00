/*
 * Builds the other party's details once, in the constructor, and then exposes them read-only. It
 * starts from the number and the name the call reported. When contacts may be read, it replaces
 * the name and photo with those of the first matching contact, and it falls back to the number
 * when no name is left.
 */
package com.zalvitra.model;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.zalvitra.service.CallManager;

/**
 * The other party of a call: the number, and the contact's name and photo when contacts may be
 * read; otherwise the name the network gave, or the number.
 */
public class Caller {
    private final String number;
    private String name;
    private String photoUri;

    public Caller(Context context, CallManager.CallInfo callerInfo) {
        number = callerInfo == null ? null : callerInfo.phoneNumber;
        name = callerInfo == null ? null : callerInfo.displayName;
        // The lookup is skipped for an empty or null number and when READ_CONTACTS is not granted,
        // which leaves photoUri null.
        if (!TextUtils.isEmpty(number) && ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            // Try-with-resources closes the cursor. Indexes 0 and 1 follow the projection order:
            // name first, then photo URI.
            try (Cursor c = context.getContentResolver().query(uri, new String[]{
                    ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.PHOTO_URI}, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    name = c.getString(0);
                    photoUri = c.getString(1);
                }
            }
        }
        // Example: a call with a number but no network name and no matching contact shows the
        // number as its name. With no callerInfo, the number and the name both stay null.
        if (TextUtils.isEmpty(name)) name = number;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUri() {
        return photoUri;
    }
}
