/*
 * Bridges the contacts permission request to the fragment's contact picker. Either result, granted
 * or denied, launches a pick on phone rows through the fragment's launcher.
 */
package com.zalvitra.ui.callscreen;

import android.content.Intent;
import android.provider.ContactsContract;

import java.util.List;

import permissions.PermissionListener;

class ContactPickerCallback implements PermissionListener {

    ContactPickerCallback(CallScreenFragment fragment) {
        this.fragment = fragment;
    }

    private void launchContactPicker() {
        Intent contactPickerIntent = new Intent(
                Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);

        // The launcher must already be registered, which the fragment does in onCreate.
        fragment.contactPickerLauncher.launch(contactPickerIntent);
    }

    @Override
    public void onGranted()
    {
        launchContactPicker();
    }

    @Override
    public void onDenied(List<String> deniedPermissions)
    {
        launchContactPicker();
    }

    final CallScreenFragment fragment;
}
