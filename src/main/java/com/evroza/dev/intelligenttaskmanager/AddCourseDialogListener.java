package com.evroza.dev.intelligenttaskmanager;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import app.course.Course;
import app.course.CourseDao;
import app.course.CourseValidator;
import app.db.subject.Subject;
import app.db.subject.SubjectDao;
import app.db.subject.SubjectValidator;

import java.util.ArrayList;

/**
 * Saves a new subject and course from the add-task dialog, then rebuilds the course spinner.
 */
class AddCourseDialogListener implements DialogInterface.OnClickListener {

	final AddTaskActivity activity;
	final AutoCompleteTextView subjectView;
	final SubjectDao subjectManager;
	final EditText courseText;
	AddCourseDialogListener(AddTaskActivity activity,
			AutoCompleteTextView subjectView, SubjectDao subjectManager, EditText numberView){
			this.activity = activity;
			this.subjectView = subjectView;
			this.subjectManager = subjectManager;
			this.courseText = numberView;
	}
	
	public void onClick(DialogInterface dialog, int id) {
			
		Subject subject = new Subject();
		subject.name = subjectView.getText().toString();
		subject.nameLower = subject.name.toLowerCase();
		//validate the subject data
		if(!SubjectValidator.isValid(subject)){
			// An invalid subject is saved under a default name instead of being rejected.
			subject.name = "My Subject";
			subject.nameLower = subject.name.toLowerCase();
		}
		// The new subject's id is kept so that the course can link to it.
		subject.subjectId = subjectManager.insertSubject(subject);
		
		CourseDao courseManager = new CourseDao(activity);
		Course course = new Course();
		course.courseNumber = courseText.getText().toString();
		course.displayInUi = true;
		course.subjectId = subject.subjectId;	
		//validate the course data
		if(!CourseValidator.hasCourseNumber(course)){
			// A course without a number is saved under a default number.
			course.courseNumber = "My Course";
		}		
		//save the course to the DB
		courseManager.insertCourse(course);
		
		//re-assign the courses object and ArrayList of all course numbers to include the new entries
		activity.courses = courseManager.getVisibleCourses();
		// The name list is rebuilt from scratch. courseOrders is only added to or overwritten,
		// never cleared.
		activity.courseNames = new ArrayList<String>();
		for(Course c: activity.courses){
			activity.courseNames.add(c.courseNumber);
			//store the course number and its associated order position
			//these values are put into the draft's course ID and course order position fields upon
			//user spinner selection
			activity.courseOrders.put(c.courseId, c.orderPosition);
		}
		
		// Initialize the spinner list adapter
		//data to be displayed by the adapter
		//course spinner
		activity.courseAdapter = new ArrayAdapter<String>(activity, 
				android.R.layout.simple_spinner_item, activity.courseNames);	
		//resource to be used for drop down views
		activity.courseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//set the visibility to visible
		activity.courseSpinner.setVisibility(View.VISIBLE);		
		//set the spinner's adapter
		activity.courseSpinner.setAdapter(activity.courseAdapter);
		//set the spinner's selection to the first element in the list
		activity.courseSpinner.setSelection(0);
		//set the visibility of the textView to GONE
		TextView tv = (TextView)activity.findViewById(R.id.textViewAddCourse);
		// The add-course prompt is hidden once a course exists to pick.
		tv.setVisibility(View.GONE);
	}
}
