/*
 * Save handler for the edit-course dialog: it resolves the typed subject name to a subject, writes
 * the new course number and subject id to storage, then refreshes the course's row.
 */
package com.evroza.dev.intelligenttaskmanager.adapters;

import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import app.course.Course;
import app.course.CourseDao;
import app.db.subject.Subject;
import app.db.subject.SubjectDao;

class SaveCourseListener implements DialogInterface.OnClickListener {
    final CourseAdapter adapter;
    final SubjectDao subjectDao;
    final AutoCompleteTextView subjectView;
    final Course course;
    final EditText courseNumberInput;

    SaveCourseListener(CourseAdapter adapter, SubjectDao subjectDao,
                       AutoCompleteTextView subjectView, Course course, EditText courseNumberInput) {
        this.adapter = adapter;
        this.subjectDao = subjectDao;
        this.subjectView = subjectView;
        this.course = course;
        this.courseNumberInput = courseNumberInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The typed text is looked up as a subject name; null means no subject with that name
        // exists yet.
        Subject subject = subjectDao.findSubject(subjectView.getText().
                toString());
        Subject newSubject;
        CourseDao courseDao = new CourseDao(adapter.context);

        if (subject != null) {
            course.courseNumber = courseNumberInput.getText().toString();
            // Both branches also mark the course as shown in the UI before storing it.
            course.displayInUi = true;
            course.subjectId = subject.subjectId;
            courseDao.updateCourse(course);

        } else {
            // An unknown name becomes a new subject, stored with a lower-case copy of its name;
            // the id returned by insertSubject then links the course to it.
            newSubject = new Subject();
            newSubject.name = subjectView.getText().toString();
            newSubject.nameLower = newSubject.name.toLowerCase();
            newSubject.subjectId = subjectDao.insertSubject(newSubject);
            course.courseNumber = courseNumberInput.getText().toString();
            course.displayInUi = true;
            course.subjectId = newSubject.subjectId;
            courseDao.updateCourse(course);
        }

        // The edited Course is the same object the adapter's list holds, so updateCourse finds its
        // row with indexOf.
        adapter.updateCourse(course);
    }
}
