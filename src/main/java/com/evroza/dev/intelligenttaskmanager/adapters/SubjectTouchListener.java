/*
 * Turns on subject suggestions once the field is touched, by lowering the threshold to one
 * character; returning false lets the field still handle the touch normally.
 */
package com.evroza.dev.intelligenttaskmanager.adapters;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

class SubjectTouchListener implements View.OnTouchListener {
    final CourseAdapter adapter;
    final AutoCompleteTextView subjectView;

    SubjectTouchListener(CourseAdapter adapter, AutoCompleteTextView subjectView) {
        this.adapter = adapter;
        this.subjectView = subjectView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        subjectView.setThreshold(1);
        return false;
    }
}
