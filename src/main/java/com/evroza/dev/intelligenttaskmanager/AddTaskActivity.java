/*
 * Screen for creating a task. It loads the visible courses into a spinner, takes a priority and an
 * estimated time from a picker dialog, validates those choices on save, and stores the task
 * through TaskDao. It then returns the new id to the caller. Helper listener classes receive this
 * activity, which leaves task, priorityChosen, courseSpinner and similar fields package-private.
 * The save handler reads task.courseId, the planned time and priorityChosen from that shared
 * state.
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
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.evroza.dev.intelligenttaskmanager.ExternalPackage.NumberPicker.NumberPicker;

import app.ErrorLogger;
import app.course.Course;
import app.course.CourseDao;
import app.db.subject.SubjectDao;
import app.db.task.Task;
import app.db.task.TaskDao;
import app.db.task.TaskStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddTaskActivity extends AppCompatActivity {

    private RadioGroup priorityGroup;
    private Toolbar toolbar;
    private TaskDao taskDao;
    /**
     * Id returned by TaskDao.insert; it is reported as the task_id extra only while saved is true,
     * and 0 is treated as a failed insert.
     */
    long savedTaskId;
    Spinner courseSpinner;
    private CourseDao courseDao;
    ArrayAdapter courseAdapter;
    ArrayList<Course> courses;
    ArrayList courseNames;
    /**
     * Maps each visible course's courseId to its orderPosition; it is filled alongside courseNames
     * in onCreate.
     */
    HashMap<Long, Long> courseOrders;
    EditText descriptionEditText;
    EditText titleEditText;
    /**
     * Checked last by save and initially false, so a priority must be picked before a task can be
     * stored.
     */
    boolean priorityChosen;
    /**
     * Becomes true only after an insert returns a nonzero id; it decides whether onBackPressed
     * reports RESULT_OK or RESULT_CANCELED.
     */
    private boolean saved;
    TextView estimatedTimeView;
    /**
     * Task under construction: its planned-time fields pre-fill the time dialog, and save stores
     * it after setting title, description, status and creation time.
     */
    Task task;
    LinearLayout estimatedTimeContainer;

    /**
     * Builds the estimated-time dialog from fragment_edit_task_estimated_time, gives each picker a
     * per-unit range, and starts it at the task's current planned value, so reopening shows
     * whatever the task holds now.
     */
    final void showEstimatedTimeDialog(){
        try{
            View estimatedTimeView = getLayoutInflater().inflate(R.layout.fragment_edit_task_estimated_time, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(estimatedTimeView);
            //initialize setters
            NumberPicker np = (NumberPicker) estimatedTimeView.findViewById(R.id.numberPickerMonths);
            np.setRange(0, 12);
            np.setNumberPickerLabel("MONTHS");
            np.setCurrent(task.estimatedMonths);
            np = (NumberPicker) estimatedTimeView.findViewById(R.id.numberPickerWeeks);
            np.setRange(0, 4);
            np.setNumberPickerLabel("WEEKS");
            np.setCurrent(task.estimatedWeeks);
            np = (NumberPicker) estimatedTimeView.findViewById(R.id.numberPickerDays);
            np.setRange(0, 30);
            np.setNumberPickerLabel("DAYS");
            np.setCurrent(task.estimatedDays);
            np = (NumberPicker) estimatedTimeView.findViewById(R.id.numberPickerHours);
            np.setRange(0, 24);
            np.setNumberPickerLabel("HOURS");
            np.setCurrent(task.estimatedHours);
            np = (NumberPicker) estimatedTimeView.findViewById(R.id.numberPickerMinutes);
            np.setRange(0, 60);
            np.setNumberPickerLabel("MINUTES");
            np.setCurrent(task.estimatedMinutes);
            // The Ok listener receives the pickers in months, weeks, days, hours, minutes order;
            // each is looked up again by id, which returns the same views configured above.
            builder.setPositiveButton("Ok", new EstimatedTimeDialogListener(this, (NumberPicker) estimatedTimeView.findViewById(R.id.numberPickerMonths), (NumberPicker) estimatedTimeView.findViewById(R.id.numberPickerWeeks), (NumberPicker) estimatedTimeView.findViewById(R.id.numberPickerDays), (NumberPicker) estimatedTimeView.findViewById(R.id.numberPickerHours),
                    (NumberPicker) estimatedTimeView.findViewById(R.id.numberPickerMinutes))).setNegativeButton("Cancel", new AddTaskFocusCancelListener(this));
            AlertDialog d = builder.create();
            d.show();
        }
        catch(Exception e){
            // Any failure while inflating or wiring the pickers is logged, and the dialog is then
            // not shown.
            ErrorLogger.log(this, e);
        }
    }

    private void initPriorityGroup(){
        priorityGroup = (RadioGroup) findViewById(R.id.rdoGroupPriority);
        priorityGroup.setOnCheckedChangeListener(new PriorityRadioListener(this));
    }

    private void initToolbar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Add Task");
    }

    /**
     * Subjects from SubjectDao.getSubjects feed the autocomplete box; the Add listener receives
     * the subject field, the DAO and the course number field.
     */
    final void showAddCourseDialog() {
        View view = getLayoutInflater().inflate(R.layout.fragment_add_course, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        AutoCompleteTextView subject = (AutoCompleteTextView) view.findViewById(R.id.editTextSubject);
        EditText courseNumber = (EditText) view.findViewById(R.id.editTextCourseName);
        SubjectDao sDao = new SubjectDao(this);
        List subjects = sDao.getSubjects();
        ArrayAdapter subjectAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, subjects);
        subject.setAdapter(subjectAdapter);

        builder.setPositiveButton("Add", new AddCourseDialogListener(this, subject, sDao, courseNumber))
                .setNegativeButton("Cancel", new AddTaskDialogCancelListener(this));
        AlertDialog d = builder.create();
        d.show();
    }

    @Override
    public void onBackPressed() {
        try{
            Intent output = new Intent();
            // RESULT_OK with task_id only after a successful save, otherwise RESULT_CANCELED with
            // an empty intent, so the caller's onActivityResult can tell the two apart.
            if(saved){
                output.putExtra("task_id", savedTaskId);
                setResult(RESULT_OK, output);
                finish();
            }
            else{
                setResult(RESULT_CANCELED, output);
                finish();
            }
        }
        catch(Exception e){
            ErrorLogger.log(this, e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_task);
        // Created before the try block so the map exists even if course loading fails.
        courseOrders = new HashMap<>();
        try{

            estimatedTimeView = (TextView) findViewById(R.id.textViewEstimatedTimed);
            estimatedTimeView.setOnClickListener(new AddTaskEstimatedTimeClickListener(this));
            estimatedTimeContainer = (LinearLayout) findViewById(R.id.linearLayoutEstimatedTimeContainer);
            estimatedTimeContainer.setOnClickListener(new AddTaskButtonListener(this));

            courseDao = new CourseDao(this);
            taskDao = new TaskDao(this);
            task = new Task();
            courses = courseDao.getVisibleCourses();
            courseNames = new ArrayList();
            // courseNames stays parallel to courses: spinner position i names courses.get(i).
            for(Course c : (ArrayList<Course>) courses){
                courseNames.add(c.courseNumber);
                courseOrders.put(c.courseId, c.orderPosition);
            }
            courseAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, courseNames);
            courseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            descriptionEditText = (EditText) findViewById(R.id.editTextTaskDescription);
            titleEditText = (EditText) findViewById(R.id.editTextTaskTitle);
            courseSpinner = (Spinner) findViewById(R.id.spinnerCourseSelection);
            courseSpinner.setAdapter(courseAdapter);
            courseSpinner.setOnItemSelectedListener(new AddTaskCourseSpinnerListener(this));
            // With no visible courses, the spinner is hidden and a tappable add-course prompt
            // appears instead; save also refuses in this state.
            if(courses.size() == 0){
                courseSpinner.setVisibility(View.GONE);
                TextView noCourses = (TextView) findViewById(R.id.textViewAddCourse);
                noCourses.setVisibility(View.VISIBLE);
                noCourses.setOnClickListener(new AddTaskClickListener(this));
            }
            // Both run last inside the try, so an earlier failure also leaves the toolbar and the
            // priority group unset.
            initToolbar();
            initPriorityGroup();

        }
        catch(Exception e){
            ErrorLogger.log(this, e);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.update_or_insert_task_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home and cancel both leave through onBackPressed, which reports cancellation unless a
        // save has already succeeded.
        switch(item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.cancelMenuItem:
                onBackPressed();
                break;
            case R.id.saveMenuItem:
                try{
                    // Checks run in a fixed order and stop at the first failure with one toast:
                    // empty course list, courseId 0 (no selection), zero estimated time, then no
                    // priority.
                    if(courses.size() == 0){
                        Toast.makeText(this, "Please add a course", Toast.LENGTH_LONG).show();
                    }
                    else if(task.courseId == 0){
                        Toast.makeText(this, "Please select a course", Toast.LENGTH_LONG).show();
                    }
                    else if(task.getEstimatedTime() == 0){
                        Toast.makeText(this, "Please enter planned time", Toast.LENGTH_LONG).show();
                    }
                    else if(!priorityChosen){
                        Toast.makeText(this, "Please select a priority.", Toast.LENGTH_LONG).show();
                    }
                    else{
                        // A blank title falls back to "My Task"; a title of only spaces is kept,
                        // since the text is compared without trimming.
                        if(titleEditText.getText().toString().compareTo("") == 0)
                            task.title = "My Task";
                        else
                            task.title = titleEditText.getText().toString();
                        task.description = descriptionEditText.getText().toString();
                        task.status = TaskStatus.TODO;
                        task.dateAdded = System.currentTimeMillis();
                        savedTaskId = taskDao.insert(task);
                        saved = true;
                        // An id of 0 counts as a failed insert: saved is reset and the error
                        // logged, and the activity still closes, now reporting RESULT_CANCELED.
                        if(savedTaskId == 0){
                            saved = false;
                            ErrorLogger.log(this, new Exception("Error in AddTaskActivity.setOnMenuItemClickListener.onMenuItemClick: taskController has returned a task id of 0 after inserting"));
                        }
                        onBackPressed();
                    }
                }
                catch(Exception e){
                    // An exception during validation or saving is logged and leaves the activity
                    // open with saved false.
                    ErrorLogger.log(this, e);
                    saved = false;
                }
                break;
        }
        // Returns false for every item, including those handled above.
        return false;
    }
}
