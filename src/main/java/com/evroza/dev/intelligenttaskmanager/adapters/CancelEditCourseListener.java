/*
 * Cancel handler for the edit-course dialog; it only cancels the dialog, so nothing typed into its
 * fields is saved.
 */
package com.evroza.dev.intelligenttaskmanager.adapters;

import android.content.DialogInterface;

class CancelEditCourseListener implements DialogInterface.OnClickListener {
    final CourseAdapter adapter;

    CancelEditCourseListener(CourseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
