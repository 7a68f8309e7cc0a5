package com.evroza.dev.intelligenttaskmanager;

import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import app.course.Course;
import app.course.CourseDao;
import app.course.CourseValidator;
import app.db.subject.Subject;
import app.db.subject.SubjectDao;
import app.db.subject.SubjectValidator;

/**
 * Saves the dialog's course, reusing a subject that matches the typed name or creating a new one.
 */
class CourseDialogListener implements DialogInterface.OnClickListener {

	final CourseActivity activity;
	final SubjectDao subjectManager;
	final AutoCompleteTextView subjectView;
	final EditText courseText;
	CourseDialogListener(CourseActivity activity, SubjectDao subjectManager, 
			AutoCompleteTextView subjectView, EditText courseText){
			this.activity = activity;
			this.subjectManager = subjectManager;
			this.subjectView = subjectView;
			this.courseText = courseText;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {	
		//check to see if the subject of the new course matches any existing entries
		if(subjectManager.findSubject(subjectView.getText().toString()) != null){
			//add the course to the existing subject
			Subject match = subjectManager.findSubject(subjectView.getText().toString());
			// The course links to the subject found by its name.
			CourseDao courseManager = new CourseDao(activity);
			Course course = new Course();
			course.courseNumber = courseText.getText().toString();
			course.displayInUi = true;
			course.subjectId = match.subjectId;	
			//validate the course
			if(!CourseValidator.hasCourseNumber(course)){
				// A course without a number is saved under a default number.
				course.courseNumber = "My Course";
			}
			//save the course to the DB and keep the DB-assigned id
			course.courseId = courseManager.insertCourse(course);
			
			//add the course to the course list in the user interface
			activity.courseAdapter.addCourse(course);
		}
		else{
			//add a new subject
			Subject subject = new Subject();
			subject.name = subjectView.getText().toString();
			subject.nameLower = subject.name.toLowerCase();
			//validate subject
			if(!SubjectValidator.isValid(subject)){
				// An invalid subject is saved under a default name.
				subject.name = "My Subject";
				subject.nameLower = subject.name.toLowerCase();
			}
			//save the new subject to the DB and keep its id
			subject.subjectId = subjectManager.insertSubject(subject);
			//add the new course entry and assign it to the new subject
			CourseDao courseManager = new CourseDao(activity);
			Course course = new Course();
			course.courseNumber = courseText.getText().toString();
			course.displayInUi = true;
			course.subjectId = subject.subjectId;	
			//validate the course
			if(!CourseValidator.hasCourseNumber(course)){
				course.courseNumber = "My Course";
			}	
			// The id from the DB is stored on the course before it is shown, so later edits can
			// find the row.
			course.courseId = courseManager.insertCourse(course);
			
			//add the course to the course data set in the user interface
			activity.courseAdapter.addCourse(course);
		}
	}
}
