/*
 * Screen for correcting an already closed task. It loads the task named by the task_id extra and
 * that task's course, fills the title and description, and lets the user change course and enter
 * the actual time spent in a picker dialog. On save it writes the task back with TaskDao.update.
 * onCreate must call its helpers in order: the listeners and field population need the views found
 * by initViews, and the spinner needs the loaded course. onBackPressed is the only exit and
 * reports RESULT_OK with the task id only after a save.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.evroza.dev.intelligenttaskmanager.ExternalPackage.NumberPicker.NumberPicker;

import app.ErrorLogger;
import app.course.Course;
import app.course.CourseDao;
import app.db.task.Task;
import app.db.task.TaskDao;

import java.util.ArrayList;
import java.util.HashMap;

public class EditClosedTaskActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TaskDao taskDao;
    /**
     * Read from the task_id extra, defaulting to 0 when absent; it is returned unchanged to the
     * caller after a save.
     */
    private long taskId;
    private Spinner courseSpinner;
    private CourseDao courseDao;
    private ArrayAdapter courseAdapter;
    private ArrayList courseNames;
    ArrayList<Course> courses;
    HashMap<Long, Long> courseOrders;
    EditText descriptionEditText;
    EditText titleEditText;
    private boolean saved;
    TextView actualTimeView;
    Task task;
    LinearLayout actualTimeContainer;

    /**
     * The task's course as loaded at startup; only its courseNumber is used, to preselect the
     * spinner.
     */
    private Course course;

    private void initViews(){
        descriptionEditText = (EditText) findViewById(R.id.editTextTaskDescription);
        titleEditText = (EditText) findViewById(R.id.editTextTaskTitle);
        courseSpinner = (Spinner) findViewById(R.id.spinnerCourseSelection);
        actualTimeView = (TextView) findViewById(R.id.textViewActualTime);
        actualTimeContainer = (LinearLayout) findViewById(R.id.linearLayoutActualTimeContainer);
    }
    private void initListeners(){
        actualTimeView.setOnClickListener(new EditClosedTaskSaveListener(this));
        actualTimeContainer.setOnClickListener(new EditClosedTaskConfirmListener(this));
    }
    private void populateFields(){
        descriptionEditText.setText(task.description);
        titleEditText.setText(task.title);
        // Posted rather than run directly, so the time text refreshes after the current onCreate
        // work completes.
        actualTimeView.post(new EditClosedTaskTimeRunnable(this));
    }
    private void initCourseSpinner(){
        courses = courseDao.getVisibleCourses();
        courseNames = new ArrayList();
        // Builds parallel lists: spinner position i names courses.get(i), while courseOrders maps
        // each courseId to its orderPosition.
        for(Course c : (ArrayList<Course>) courses){
            courseNames.add(c.courseNumber);
            courseOrders.put(c.courseId, c.orderPosition);
        }
        courseAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, courseNames);
        courseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        courseSpinner.setAdapter(courseAdapter);
        // Preselects by course number; indexOf returns -1 when the task's course is not among the
        // visible courses, and the first match when two share a number.
        courseSpinner.setSelection(courseNames.indexOf(course.courseNumber));
        courseSpinner.setOnItemSelectedListener(new EditClosedTaskCourseListener(this));
    }
    private void initToolbar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Edit Closed Task");
    }
    /**
     * Reuses the estimated-time layout with a new heading and starts each picker from the task's
     * actual-time fields instead of the planned ones; ranges match the add screen, for example 0
     * to 24 hours.
     */
    final void showActualTimeDialog(){
        try{
            View actualTimeView = getLayoutInflater().inflate(R.layout.fragment_edit_task_estimated_time, null);
            ((TextView) actualTimeView.findViewById(R.id.editTaskEstimatedTime)).setText("Actual Time Spent on Task");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(actualTimeView);
            //initialize setters
            NumberPicker np = (NumberPicker) actualTimeView.findViewById(R.id.numberPickerMonths);
            np.setRange(0, 12);
            np.setNumberPickerLabel("MONTHS");
            np.setCurrent(task.actualMonths);
            np = (NumberPicker) actualTimeView.findViewById(R.id.numberPickerWeeks);
            np.setRange(0, 4);
            np.setNumberPickerLabel("WEEKS");
            np.setCurrent(task.actualWeeks);
            np = (NumberPicker) actualTimeView.findViewById(R.id.numberPickerDays);
            np.setRange(0, 30);
            np.setNumberPickerLabel("DAYS");
            np.setCurrent(task.actualDays);
            np = (NumberPicker) actualTimeView.findViewById(R.id.numberPickerHours);
            np.setRange(0, 24);
            np.setNumberPickerLabel("HOURS");
            np.setCurrent(task.actualHours);
            np = (NumberPicker) actualTimeView.findViewById(R.id.numberPickerMinutes);
            np.setRange(0, 60);
            np.setNumberPickerLabel("MINUTES");
            np.setCurrent(task.actualMinutes);
            // OkListener gets the five pickers in months-to-minutes order, fetched again by id
            // from the same inflated view.
            builder.setPositiveButton("Ok", new ActualTimeDialogListener(this, (NumberPicker) actualTimeView.findViewById(R.id.numberPickerMonths), (NumberPicker) actualTimeView.findViewById(R.id.numberPickerWeeks), (NumberPicker) actualTimeView.findViewById(R.id.numberPickerDays), (NumberPicker) actualTimeView.findViewById(R.id.numberPickerHours),
                    (NumberPicker) actualTimeView.findViewById(R.id.numberPickerMinutes))).setNegativeButton("Cancel", new EditClosedTaskCancelListener(this));
            AlertDialog d = builder.create();
            d.show();
        }
        catch(Exception e){
            // Failures while building the dialog are logged, and no dialog appears.
            ErrorLogger.log(this, e);
        }
    }
    @Override
    public void onBackPressed() {
        try{
            Intent output = new Intent();
            // Reports the id the screen was opened with; otherwise RESULT_CANCELED with no extra.
            if(saved){
                output.putExtra("task_id", taskId);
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
        setContentView(R.layout.activity_edit_closed_task);

        // Created before the try, so initCourseSpinner always has a map to fill.
        courseOrders = new HashMap<>();
        Intent startedIntent = getIntent();
        taskId = startedIntent.getLongExtra("task_id", 0);
        try{
            courseDao = new CourseDao(this);
            taskDao = new TaskDao(this);
            // The task must load before the course lookup, which reads its courseId, and the
            // course before initCourseSpinner, which reads its number.
            task = taskDao.getTask(taskId);
            course = courseDao.findCourse(task.courseId);
            initToolbar();
            // Must precede initListeners and populateFields, which use the views found here.
            initViews();
            initListeners();
            populateFields();
            initCourseSpinner();
        }
        catch(Exception e){
            // A failure at any step skips the remaining ones; the error is logged and the screen
            // is left partly set up.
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
        switch(item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.cancelMenuItem:
                onBackPressed();
                break;
            case R.id.saveMenuItem:
                //verify all fields are ok
                try{
                    // Actual time is the only required value: a total of 0 blocks the save with a
                    // toast, and nothing else is checked.
                    if(task.getActualTime() == 0){
                        Toast.makeText(this, "Please enter the actual time that you spent on this task", Toast.LENGTH_LONG).show();
                    }
                    else{
                        // A blank title becomes "My Task", as on the add screen; spaces are not
                        // trimmed.
                        if(titleEditText.getText().toString().compareTo("") == 0)
                            task.title = "My Task";
                        else
                            task.title = titleEditText.getText().toString();
                        task.description = descriptionEditText.getText().toString();
                        // Unlike the add screen, no result is checked here; saved becomes true
                        // unless update throws.
                        taskDao.update(task);
                        saved = true;
                        onBackPressed();
                    }
                }
                catch(Exception e){
                    // An exception leaves saved false and the screen open.
                    ErrorLogger.log(this, e);
                    saved = false;
                }
                break;
        }
        // Always false, even for items handled above.
        return false;
    }
}
