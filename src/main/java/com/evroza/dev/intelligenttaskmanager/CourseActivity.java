/*
 * Courses screen: it lists the visible courses from CourseDao in a RecyclerView through a
 * non-editable CourseAdapter. It adds a navigation drawer fed by the navigation_array strings and
 * offers an add-course dialog. onCreate builds everything inside one try block. initToolbar must
 * run before initDrawer because the drawer toggle is built with the toolbar field.
 */
package com.evroza.dev.intelligenttaskmanager;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import app.ErrorLogger;
import app.course.CourseDao;
import app.db.subject.SubjectDao;
import com.evroza.dev.intelligenttaskmanager.adapters.CourseAdapter;

import java.util.List;

public class CourseActivity extends AppCompatActivity {

    private String[] drawerItems;
    private Toolbar toolbar;
    DrawerLayout drawerLayout;
    ListView drawerList;
    View selectedRow;
    private ArrayAdapter drawerAdapter;
    private ActionBarDrawerToggle drawerToggle;
    FloatingActionButton fab;
    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    private CourseDao courseDao;
    /**
     * Loaded once in onCreate and passed to the CourseAdapter constructor.
     */
    private List courses;
    CourseAdapter courseAdapter;

    private void initToolbar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_reorder_black_36dp);
        getSupportActionBar().setTitle("Courses");
    }
    private void initDrawer(){
        drawerItems = getResources().getStringArray(R.array.navigation_array);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);
        // Inflated with the list as parent but not attached, so it gets the list's layout params;
        // addHeaderView then adds it as a non-selectable header.
        View header = getLayoutInflater().inflate(R.layout.drawer_list_title, drawerList, false);
        // Because the header occupies position 0, item positions reported to
        // CourseMenuClickListener are one higher than their drawerItems index.
        drawerList.addHeaderView(header, null, false);
        drawerAdapter = new ArrayAdapter(this, R.layout.drawer_list_item, drawerItems);
        drawerList.setAdapter(drawerAdapter);
        drawerList.setOnItemClickListener(new CourseMenuClickListener(this));

        // toolbar must already be assigned here, which is why onCreate calls initToolbar first.
        drawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.open_drawer,
                R.string.close_drawer
        );

        drawerLayout.setDrawerListener(drawerToggle);
        // View.post queues the runnable on the UI thread, so it runs after the current setup work
        // has finished.
        drawerList.post(new CourseSelectionRunnable(this));
    }

    /**
     * Subjects from SubjectDao.getSubjects feed the autocomplete box; the Save listener receives
     * the DAO and both input fields.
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
        builder.setPositiveButton("Save", new CourseDialogListener(this, sDao, subject, courseNumber)).setNegativeButton("Cancel", new CourseCancelDialogListener(this));
        AlertDialog d = builder.create();
        d.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        getIntent();
        try{
            courseDao = new CourseDao(this);
            recyclerView = (RecyclerView) findViewById(R.id.recyclerViewCourses);
            courses = courseDao.getVisibleCourses();
            courseAdapter = new CourseAdapter(courses, this);
            // Editing is switched off before the adapter is attached, so the list starts
            // read-only.
            courseAdapter.setEditable(false);
            // false tells RecyclerView that content changes may alter its own size.
            recyclerView.setHasFixedSize(false);
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(courseAdapter);
            fab  = (FloatingActionButton) findViewById(R.id.fabAddTaskBottom);
            fab.show();
            fab.setOnClickListener(new CourseAddButtonListener(this));
            recyclerView.addOnScrollListener(new CourseScrollListener(this));
            initToolbar();
            initDrawer();
        }
        catch(Exception e){
            // Any failure skips the remaining setup; the error is logged and the screen keeps
            // whatever was already wired.
            ErrorLogger.log(this, e);
        }
    }
}
