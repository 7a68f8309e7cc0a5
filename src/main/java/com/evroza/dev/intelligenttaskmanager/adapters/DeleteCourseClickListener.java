/*
 * Click handler for a course row's delete button; it keeps that row's course and asks the adapter
 * to show the delete confirmation for it.
 */
package com.evroza.dev.intelligenttaskmanager.adapters;

import android.view.View;

import app.course.Course;

class DeleteCourseClickListener implements View.OnClickListener {
    final CourseAdapter adapter;
    final Course course;

    DeleteCourseClickListener(CourseAdapter adapter, Course course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        adapter.showDeleteCourseDialog(course);
    }
}
