/*
 * Shows either open or done tasks in a RecyclerView, picked by the ordinal in the
 * "task_activity_mode" extra, and lets the user narrow them by search text, course, status and
 * priority. A single TaskFilter is shared state. The search intent, the filter dialog's listeners
 * and the clear menu item all change it, then reload the adapter through getOpenTasksFiltered or
 * getDoneTasksFiltered according to the adapter's listMode. Adding and editing happen in separate
 * activities started for result with request codes 1001 and 1003. onActivityResult reads the
 * returned task id back from the DAO and inserts or replaces an adapter row.
 */
package com.evroza.dev.intelligenttaskmanager;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import app.ErrorLogger;
import app.course.Course;
import app.course.CourseDao;
import app.db.task.Task;
import app.db.task.TaskDao;
import app.db.task.TaskFilter;
import app.db.task.TaskPriority;
import app.db.task.TaskStatus;

import com.evroza.dev.intelligenttaskmanager.adapters.ListMode;
import com.evroza.dev.intelligenttaskmanager.adapters.TaskAdapter;

import java.util.ArrayList;

public class TaskActivity extends AppCompatActivity { 
	TaskAdapter taskAdapter;
	TaskDao taskDao;
	FloatingActionButton addButton;
	LinearLayoutManager layoutManager;
	DrawerLayout drawerLayout;
	ListView drawerList;
	View selectedRow;
	/**
	 * Created before the first query and kept for the life of the activity, so search, course,
	 * status and priority choices build on each other until clearFilters resets them.
	 */
	TaskFilter filter;
	
	/**
	 * Row that an edit result replaces. It is public and static, so its value is shared across
	 * instances and can be set from outside this class.
	 */
	public static int selectedPosition = 0;

	private ArrayAdapter drawerAdapter;
	private ActionBarDrawerToggle drawerToggle;
	private SearchView searchView = null;

	private String[] drawerTitles;
	private RecyclerView recyclerView;
	private Toolbar toolbar;
	
	private void handleSearchIntent(Intent intent) {
	    if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
	        String searchString = intent.getStringExtra(SearchManager.QUERY);
	        // The reload is skipped when the query is missing or when onCreate failed before
	        // creating the DAO or adapter.
	        if(searchString != null && taskDao != null && taskAdapter != null) {
	        	// The query is stored in the shared filter rather than run alone, so it combines
	        	// with the course, status and priority selections already made.
	        	filter.setSearchQuery(searchString);
		        if(taskAdapter.listMode == ListMode.OPEN)
		        	taskAdapter.setTasks(taskDao.getOpenTasksFiltered(filter));
		        else
		        	taskAdapter.setTasks(taskDao.getDoneTasksFiltered(filter));
	        }
	    }
	}
	
	// Place the hamburger icon
	private void setupToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_reorder_black_36dp);
		
		// Reads taskAdapter, so this must run after onCreate creates the adapter; if the adapter
		// is null the exception reaches onCreate's catch.
		if(taskAdapter.listMode == ListMode.OPEN) getSupportActionBar().setTitle("Open Tasks");
		else getSupportActionBar().setTitle("Closed Tasks");
	}
	
	private void setupDrawer() {
    	drawerTitles = getResources().getStringArray(R.array.navigation_array);
    	drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    	drawerList = (ListView) findViewById(R.id.left_drawer);

    	View header = getLayoutInflater().inflate(R.layout.drawer_list_title, drawerList, false); 
    	// The header is added as not selectable, but ListView positions still count it, so
    	// positions given to TaskMenuClickListener are one greater than the index into
    	// drawerTitles.
    	drawerList.addHeaderView(header, null, false);
    	
    	drawerAdapter = new ArrayAdapter(this, R.layout.drawer_list_item, drawerTitles);
    	drawerList.setAdapter(drawerAdapter);

    	drawerList.setOnItemClickListener(new TaskMenuClickListener(this));

    	drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer);

        drawerLayout.setDrawerListener(drawerToggle);
        // Posted to the list so that TaskSelectionRunnable runs later on the UI thread, after
        // onCreate has returned.
        drawerList.post(new TaskSelectionRunnable(this));
 	}
	
	/**
	 * Builds the filter dialog from the current filter state; changes are applied by the listeners
	 * attached below.
	 */
	private void showFilterDialog() { 
		try {
			final View dialogView = getLayoutInflater().inflate(R.layout.fragment_filter_options, null);	    	
		    AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    	
		    builder.setView(dialogView);
		    int selectionPos = 0;
		    
		    CourseDao courseDao = new CourseDao(this);
		    ArrayList<Course> courses = courseDao.getVisibleCourses();
		    
		    Course allCourses = new Course();
		    allCourses.courseNumber = "All Courses";
		    allCourses.courseId = 0;
		    // A synthetic "All Courses" entry with courseId 0 sits at index 0, so a filter course
		    // id of 0 preselects it. The same list, including that entry, goes to
		    // CourseSpinnerListener, so spinner positions index straight into it.
		    courses.add(0, allCourses);
		    
		    ArrayList<String> courseNumbers = new ArrayList<String>();
		    for(int i = 0; i < courses.size(); i++)  {
		    	Course c = (Course) courses.get(i);
		    	courseNumbers.add(c.courseNumber);
		    	// If no course matches, position 0 (All Courses) stays selected; if several match,
		    	// the last one wins.
		    	if(filter.getCourseId() == c.courseId)
		    		selectionPos = i; 
		    }
	        
	        ArrayAdapter courseAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, courseNumbers);
	        courseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        Spinner courseSpinner = (Spinner) dialogView.findViewById(R.id.spinnerCourseSelection);
	        courseSpinner.setAdapter(courseAdapter);
            courseSpinner.setSelection(selectionPos);
	        courseSpinner.setOnItemSelectedListener(new CourseSpinnerListener(this, courses));
	        
	        LinearLayout statusContainer = (LinearLayout) dialogView.findViewById(R.id.taskStatusFilterContainer);
	        // Status boxes apply only to open tasks. For done tasks, both the status container and
	        // the chkBoxPriorityContainer view are hidden.
	        if(taskAdapter.listMode == ListMode.OPEN) {
	        	statusContainer.setVisibility(LinearLayout.VISIBLE);
		        CheckBox todo = (CheckBox)  dialogView.findViewById(R.id.chkBoxToDo);
        		CheckBox inprogress = (CheckBox)  dialogView.findViewById(R.id.chkBoxInProgress);
		        
                // Boxes are checked before their listeners are attached, so setting the initial
                // state does not fire those listeners.
                if(filter.hasStatus(TaskStatus.TODO)) todo.setChecked(true);
                if(filter.hasStatus(TaskStatus.INPROGRESS)) inprogress.setChecked(true);
	        
	        	todo.setOnCheckedChangeListener(new TodoCheckListener(this, todo));
	        	inprogress.setOnCheckedChangeListener(new InProgressCheckListener(this, inprogress));
	        }
	        else { 
	        	statusContainer.setVisibility(LinearLayout.GONE);
	        	dialogView.findViewById(R.id.chkBoxPriorityContainer).setVisibility(LinearLayout.GONE);
	        }
	        
	        CheckBox low = (CheckBox)  dialogView.findViewById(R.id.chkBoxLow);
	        CheckBox normal = (CheckBox)  dialogView.findViewById(R.id.chkBoxNormal);
	        CheckBox high = (CheckBox)  dialogView.findViewById(R.id.chkBoxHigh);
	        CheckBox highest = (CheckBox)  dialogView.findViewById(R.id.chkBoxHighest);
	        
	        // The priority boxes get no change listeners; PriorityFilterListener reads all four
	        // only when Save is pressed.
	        if(filter.hasPriority(TaskPriority.LOW)) low.setChecked(true);
	        if(filter.hasPriority(TaskPriority.NORMAL)) normal.setChecked(true);
	        if(filter.hasPriority(TaskPriority.HIGH)) high.setChecked(true);
	        if(filter.hasPriority(TaskPriority.HIGHEST)) highest.setChecked(true);
	        
	        builder.setPositiveButton("Save", new PriorityFilterListener(this, low, normal, high, highest)).setNegativeButton("Cancel", new TaskCancelDialogListener(this));
	    	builder.create().show();
		}
		catch(Exception ex) { ErrorLogger.logError(this, ex); }
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // An add result inserts a row only while open tasks are shown; in done mode the list is
	    // left unchanged. An id of 0 is logged as an error and nothing is inserted.
	    if (requestCode == 1001 && resultCode == RESULT_OK) {  // Add Task Request
	    	 long taskId = data.getLongExtra("task_id", 0);
	    	 if(taskId == 0)  
	    		 ErrorLogger.logError(this, new Exception ("Task was inserted with resulting id of 0."));
	    	 else { 
	    		 Task finalTask = taskDao.getTask(taskId);
	    		 if(taskAdapter.listMode == ListMode.OPEN) {
	            	 taskAdapter.addTask(finalTask);
	    		 }
             }
	     }
	     // An edit result replaces the row at selectedPosition with a fresh copy of the task read
	     // from the DAO. An id of 0 is logged as an error and the row is left as it is.
	     if (requestCode == 1003 && resultCode == RESULT_OK) { // Edit Task Request    
        	 long taskId = data.getLongExtra("task_id", 0);
        	 if(taskId == 0)  
     	 		ErrorLogger.logError(this, new Exception ("Task was updated with resulting id of 0.")); 
        	 else {
        		 Task updatedTask = taskDao.getTask(taskId);
        		 taskAdapter.updateTask(selectedPosition, updatedTask);
        	 }
	    }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tasks);
		// Created outside the try, so the filter exists even if creating the DAO or the adapter
		// fails.
		filter = new TaskFilter();
		
		try {
			taskDao = new TaskDao(this);
			Intent intent = getIntent();
	        // The extra is a ListMode ordinal and defaults to 0, the first constant. An
	        // out-of-range value throws, and the exception is caught and logged, leaving the
	        // screen unset.
	        ListMode mode = ListMode.values()[intent.getIntExtra("task_activity_mode", 0)];

            recyclerView = (RecyclerView) findViewById(R.id.recyclerViewOpenTasks);

		    if(mode == ListMode.OPEN)
                taskAdapter = new TaskAdapter(taskDao.getOpenTasksFiltered(filter), this);
            else
                taskAdapter = new TaskAdapter(taskDao.getDoneTasksFiltered(filter), this);
		    
		    // Every reload path, the toolbar title, the filter dialog and ScrollFabListener branch
		    // on listMode, so it must be set before any of them run.
		    taskAdapter.listMode = mode;

		    taskAdapter.refresh(false);
		    
            recyclerView.setHasFixedSize(false);
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(taskAdapter);
		    
            addButton = (FloatingActionButton) findViewById(R.id.fabAddTaskBottom);
	        
		    if(taskAdapter.listMode == ListMode.OPEN) addButton.show();
		    else addButton.hide();
		    
	        addButton.setOnClickListener(new AddTaskLauncher(this));
	        
		    recyclerView.addOnScrollListener(new ScrollFabListener(this));

	        // Set up the toolbar and the drawer on the current activity
            setupToolbar();
	        // Must follow setupToolbar, because the drawer toggle is built from the toolbar field
	        // that setupToolbar assigns.
	        setupDrawer();
		} catch(Exception ex)  {  ErrorLogger.logError(this, ex);  }
	}
	
	@Override 
	public void setTitle(CharSequence title) {
		try {
			// Routes all title changes through the same call setupToolbar uses, and logs failures
			// instead of throwing.
			getSupportActionBar().setTitle(title);
		}
		catch(Exception ex)  {  ErrorLogger.logError(this, ex);  }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_task_activity, menu);
	    SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
	    searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();

	    // Searches from this view target this activity's own component; they come back as
	    // ACTION_SEARCH intents, which handleSearchIntent consumes.
	    searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
	    searchView.setIconifiedByDefault(true);
	    searchView.setOnCloseListener(new TaskRefreshListener(this));
	    return true;
	}
    
    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent keeps getIntent in step with the newest intent before it is handled.
        setIntent(intent);
        handleSearchIntent(intent);
    }
	
	@Override 
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    case R.id.filterOptions:
	    	showFilterDialog();
	    	break;
	    case R.id.clearFilters:
	    	// Clearing resets the shared filter, including any search query, and reloads the list
	    	// through the same mode branch as the other filter paths.
	    	filter.clear();
	        if(taskAdapter.listMode == ListMode.OPEN)
	        	taskAdapter.setTasks(taskDao.getOpenTasksFiltered(filter));
	        else
	        	taskAdapter.setTasks(taskDao.getDoneTasksFiltered(filter));
	    	break;
	    }
		// Returns false even for handled items.
		return false;
	}
}
