/*
 * Dialog button handler that closes the delete-course confirmation by cancelling it, leaving the
 * course and its tasks untouched.
 */
package com.evroza.dev.intelligenttaskmanager.adapters;

import android.content.DialogInterface;

class CancelDeleteCourseListener implements DialogInterface.OnClickListener {
    final CourseAdapter adapter;

    CancelDeleteCourseListener(CourseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
