package com.zalvitra.ui.callscreen;

import android.content.Intent;
import android.provider.ContactsContract;

import java.util.List;

import permission.PermissionResultListener;

/**
 * Opens the phone-number picker once the permission request resolves.
 */
class ContactPickerCallback implements PermissionResultListener {

    ContactPickerCallback(CallScreenFragment fragment) {
        this.fragment = fragment;
    }

    private void launchContactPicker() {
        Intent contactPickerIntent = new Intent(
                Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);

        fragment.contactPickerLauncher.launch(contactPickerIntent);
    }

    @Override
    public void onPermissionGranted()
    {
        launchContactPicker();
    }

    @Override
    public void onPermissionDenied(List<String> list)
    {
        // ACTION_PICK grants read access to the chosen row, so the picker still opens when
        // READ_CONTACTS is denied.
        launchContactPicker();
    }

    final CallScreenFragment fragment;
}
