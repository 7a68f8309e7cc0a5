/*
 * Click handler for a course row's edit button; it keeps the row's course and opens the adapter's
 * edit dialog for that course.
 */
package com.evroza.dev.intelligenttaskmanager.adapters;

import android.view.View;

import app.course.Course;

class EditCourseClickListener implements View.OnClickListener {
    final CourseAdapter adapter;
    final Course course;

    EditCourseClickListener(CourseAdapter adapter, Course course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        adapter.showEditCourseDialog(course);
    }
}
