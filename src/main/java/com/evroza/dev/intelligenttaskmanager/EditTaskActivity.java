/*
 * Lets the user edit an existing task, loaded by the id in the "task_id" extra, and reports the
 * outcome back to the screen that launched it. onCreate loads the task and then its course from
 * the DAOs. It then binds views, sets up the priority radios, click listeners, field text, course
 * spinner and toolbar, in that order, because later steps read fields that earlier ones set. The
 * task object is shared state: helper listeners such as EditTaskEstimatedTimeDialogListener write its
 * estimate directly, and the save item copies title and description into it before persisting.
 * Back, home and cancel all return RESULT_OK with the id only after a successful save.
 */
package com.evroza.dev.intelligenttaskmanager;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.ErrorLogger;
import app.TimeFormatter;
import app.course.Course;
import app.course.CourseDao;
import app.db.task.Task;
import app.db.task.TaskDao;

import com.evroza.dev.intelligenttaskmanager.ExternalPackage.NumberPicker.NumberPicker;

import java.util.ArrayList;
import java.util.HashMap;

public class EditTaskActivity extends AppCompatActivity {
	/**
	 * Task being edited. It is loaded in onCreate, changed in place by this activity and its
	 * listener classes, and written back by taskDao.save.
	 */
	Task task;
	/**
	 * Set true only after taskDao.save returns. onBackPressed reads it to choose RESULT_OK or
	 * RESULT_CANCELED, and a save that throws resets it to false.
	 */
	private boolean saved = false;
	/**
	 * Id from the launching intent, 0 when the extra is absent; it is echoed back in the result
	 * after a save.
	 */
	private long taskId = 0;
	
	private CourseDao courseDao;
	private TaskDao taskDao;

	private Course course;

	ArrayList<Course> courses;
	/**
	 * Maps each visible course's courseId to its orderPosition. It is created in onCreate before
	 * setupCourseSpinner fills it, so that order must be kept.
	 */
	HashMap<Long, Long> courseIds;
	EditText descriptionField;
	TextView estimatedTimeView;
	LinearLayout estimatedTimeContainer;
	
	EditText titleField;
	private RadioButton normalButton, lowButton, highButton, highestButton;
	private RadioGroup priorityGroup;
	private Toolbar toolbar;
	private ArrayAdapter courseAdapter;
	private ArrayList courseNames;
	private Spinner courseSpinner;
	
	/**
	 * Must run after the task is loaded, since it checks the button matching task.priority. The
	 * listener is attached after the initial setChecked, so that programmatic check is never
	 * reported to it.
	 */
	private void initPriorityViews() {
		priorityGroup = (RadioGroup) findViewById(R.id.rdoGroupPriority);
		highestButton = (RadioButton) findViewById(R.id.rdoBtnHighest);
		highButton = (RadioButton) findViewById(R.id.rdoBtnHigh);
		lowButton = (RadioButton) findViewById(R.id.rdoBtnLow);
		normalButton = (RadioButton) findViewById(R.id.rdoBtnNormal);
		
		// There is no default case, so a priority outside these four leaves every button
		// unchecked.
		switch (this.task.priority) {
			case HIGHEST:
				highestButton.setChecked(true);
				break;
			case HIGH:
				highButton.setChecked(true);
				break;
			case NORMAL:
				normalButton.setChecked(true);
				break;
			case LOW:
				lowButton.setChecked(true);
				break;
		}


		priorityGroup.setOnCheckedChangeListener(new PriorityCheckedListener(this));
	}
	
	private void bindViews() { 
		descriptionField  = (EditText) findViewById(R.id.editTextTaskDescription);
		titleField = (EditText) findViewById(R.id.editTextTaskTitle);
		courseSpinner  = (Spinner) findViewById(R.id.spinnerCourseSelection);
		estimatedTimeView  = (TextView) findViewById(R.id.textViewEstimatedTimed);
		estimatedTimeContainer  = (LinearLayout) findViewById(R.id.linearLayoutEstimatedTimeContainer);
	}
		
	private void setListeners() {
		estimatedTimeView.setOnClickListener(new EstimatedTimeClickListener(this));
		estimatedTimeContainer.setOnClickListener(new EstimatedTimeContainerListener(this));
	}

	private void fillFields() { 
		descriptionField.setText(task.description);
		titleField.setText(task.title);
		estimatedTimeView.setText(TimeFormatter.formatEstimatedTime(task));
		// When the formatted estimate is empty, the view shows the hint instead of blank text,
		// matching what the all-zero branch of EditTaskEstimatedTimeDialogListener does.
		if (estimatedTimeView.getText().toString().equals("")) estimatedTimeView.setHint(getResources().getString(R.string.estimatedTimeHint));
	}
	
	private void setupCourseSpinner() { 
        courses = courseDao.getVisibleCourses();
        courseNames = new ArrayList<String>();
        // courseNames is built in the same order as courses, so spinner position i names courses
        // entry i.
        for(Course c : (ArrayList<Course>) courses) {
            courseNames.add(c.courseNumber);
            courseIds.put(c.courseId, c.orderPosition);
        }
        
        courseAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, courseNames);
        courseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        courseSpinner.setAdapter(courseAdapter);
        // The current course is found by course number among visible courses; indexOf returns -1
        // if the task's course is not among them.
        courseSpinner.setSelection(courseNames.indexOf(course.courseNumber));
		courseSpinner.setOnItemSelectedListener(new CourseSelectedListener(this));	
	}
	
	private void setupToolbar()  {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Edit Open Task");
	}
	
	final void showEstimatedTimeDialog() {
		try {
	    	View dialogView = getLayoutInflater().inflate(R.layout.fragment_edit_task_estimated_time, null);	    	
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	
	    	// Set the dialog view
	    	builder.setView(dialogView);

			// Setup the dialog number pickers
			NumberPicker estimatedMonthPicker = (NumberPicker) dialogView.findViewById(R.id.numberPickerMonths);
			// Each picker is preset from the matching stored estimate field on the task, so
			// reopening the dialog shows the last values saved by the Ok listener.
			estimatedMonthPicker.setRange(0, 12);
			estimatedMonthPicker.setNumberPickerLabel("MONTHS");
			estimatedMonthPicker.setCurrent(task.estimatedMonths);

			NumberPicker estimatedWeekPicker = (NumberPicker) dialogView.findViewById(R.id.numberPickerWeeks);
			estimatedWeekPicker.setRange(0, 4);
			estimatedWeekPicker.setNumberPickerLabel("WEEKS");
			estimatedWeekPicker.setCurrent(task.estimatedWeeks);

			NumberPicker estimatedDayPicker = (NumberPicker) dialogView.findViewById(R.id.numberPickerDays);
			estimatedDayPicker.setRange(0, 30);
			estimatedDayPicker.setNumberPickerLabel("DAYS");
			estimatedDayPicker.setCurrent(task.estimatedDays);

			NumberPicker estimatedHourPicker = (NumberPicker) dialogView.findViewById(R.id.numberPickerHours);
			estimatedHourPicker.setRange(0, 24);
			estimatedHourPicker.setNumberPickerLabel("HOURS");
			estimatedHourPicker.setCurrent(task.estimatedHours);

			NumberPicker estimatedMinutePicker = (NumberPicker) dialogView.findViewById(R.id.numberPickerMinutes);
			estimatedMinutePicker.setRange(0, 60);
			estimatedMinutePicker.setNumberPickerLabel("MINUTES");
			estimatedMinutePicker.setCurrent(task.estimatedMinutes);
	        
	    	// Ok passes all five pickers to EditTaskEstimatedTimeDialogListener, which updates both the
	    	// view text and the task fields.
	    	builder.setPositiveButton("Ok", new EditTaskEstimatedTimeDialogListener(this, estimatedMonthPicker, estimatedWeekPicker, estimatedDayPicker, estimatedHourPicker, estimatedMinutePicker))
	    		   .setNegativeButton("Cancel", new EstimatedTimeCancelListener(this));
	    	
	    	// Any exception while building the dialog is logged, and no dialog appears.
	    	builder.create().show();
		}
		catch(Exception ex) { ErrorLogger.logError(this, ex); }
    }

	@Override
    public void onBackPressed() {
        try {
            // After a save, the result carries RESULT_OK and the task id; otherwise it is
            // RESULT_CANCELED with an empty intent, and TaskActivity only reloads the row on
            // RESULT_OK.
            Intent returnIntent = new Intent();
        	if(saved) {
        		returnIntent.putExtra("task_id", taskId);
        		setResult(RESULT_OK,returnIntent);     
        		finish();
        	}
        	else {
        		setResult(RESULT_CANCELED, returnIntent);
        		finish();
        	}
        }
        catch(Exception ex) { ErrorLogger.logError(this, ex);  }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_task);

		courseIds = new HashMap<>();
		taskId = getIntent().getLongExtra("task_id", 0);
		
		try {
			courseDao  = new CourseDao(this);
			taskDao = new TaskDao(this);
			// findCourse needs the loaded task's courseId, so the task must be fetched first. Any
			// exception in this block skips all remaining setup and is only logged.
			task = taskDao.getTask(taskId);
			course = courseDao.findCourse(task.courseId);
			
			bindViews();
			initPriorityViews();
			setListeners();
			fillFields();
			// Needs course and courseIds, both set earlier in onCreate.
			setupCourseSpinner();
	        setupToolbar();
		}
		catch(Exception ex) { ErrorLogger.logError(this, ex); }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.update_or_insert_task_menu, menu);
		return true;
	}

    @Override 
    public boolean onOptionsItemSelected(MenuItem item) {
       // Home and cancel both go through onBackPressed, so they report the same result as the
       // hardware back key.
       switch (item.getItemId()) {
        case android.R.id.home:
           onBackPressed();
           break;
        case R.id.cancelMenuItem:
            onBackPressed();
            break;
        case R.id.saveMenuItem:
        	try {
	        	// A task with zero planned time is rejected with a toast; nothing is saved and the
	        	// screen stays open.
	        	if(task.getEstimatedTime() == 0) 
    				Toast.makeText(EditTaskActivity.this, "Please enter planned time", Toast.LENGTH_LONG).show();
	        	else
	        	{
		        	// An empty title is stored as "My Task", while the description is stored
		        	// exactly as typed, even if empty.
		        	if (titleField.getText().toString().compareTo("") == 0) task.title = "My Task";
		        	else  task.title = titleField.getText().toString();
		        	task.description = descriptionField.getText().toString();
		        	
		   			// If save throws, the exception is logged, saved is reset to false and the
		   			// screen stays open.
		   			taskDao.save(task);
	   				// saved must be true before onBackPressed runs, so that the result is
	   				// RESULT_OK with the id.
	   				saved = true;
	   				onBackPressed();
	   			}
        	}
	    	catch(Exception ex) { ErrorLogger.logError(this, ex); saved = false; }
        	break;
        }
		// Returns false for every item, including the handled ones.
		return false;
    }
}
