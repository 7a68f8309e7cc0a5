/*
 * Backs the course list: each row shows a course number and the name of its subject, which is
 * looked up by subject id on every bind. Row buttons open a delete confirmation or an edit dialog
 * through small listener classes that call back into this adapter. Their confirm handlers change
 * storage and then call updateCourse or removeCourse here, so the list and the rows on screen stay
 * in step. The list is untyped, and each item is cast to Course when read.
 */
package com.evroza.dev.intelligenttaskmanager.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.evroza.dev.intelligenttaskmanager.R;
import app.course.Course;
import app.db.subject.Subject;
import app.db.subject.SubjectDao;

import java.util.List;

/**
 * Adapter for the list of courses.
 */
public class CourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private SubjectDao subjectDao;
    /**
     * Held by reference, not copied; addCourse, updateCourse and removeCourse edit it in place, so
     * it must allow those changes.
     */
    private List courses;
    /**
     * The activity that shows this list; the dialog listeners reach it through their adapter.
     */
    Context context;

    public CourseAdapter(List courses, Context context) {
        this.courses = courses;
        this.subjectDao = new SubjectDao(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCourseViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCourseViewHolder((CourseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Shows the delete confirmation with the course number in its message; Delete hands off to
     * ConfirmDeleteCourseListener, and Cancel just closes the dialog.
     */
    void showDeleteCourseDialog(Course course) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.fragment_delete_course_confirmation, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);

        TextView tv = (TextView) view.findViewById(R.id.textViewConfirmation);
        String t = "Are you sure you want to delete course " + course.courseNumber + "? Doing so will cause" +
                " all tasks associated with " + course.courseNumber + " to be deleted.";
        tv.setText(t);
        builder.setPositiveButton("Delete now", new ConfirmDeleteCourseListener(this, course))
                .setNegativeButton("Cancel", new CancelDeleteCourseListener(this));

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Opens the edit dialog filled with the course number and current subject name, offering the
     * stored subjects as suggestions; Save hands the fields, the course and this DAO to
     * SaveCourseListener.
     */
    void showEditCourseDialog(final Course course) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.fragment_edit_course, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);

        AutoCompleteTextView etSubject = (AutoCompleteTextView) view.findViewById(R.id.editTextSubject);
        // suggestions stay hidden until the field is touched
        etSubject.setThreshold(1000000);
        // On touch, the listener lowers the threshold to 1, so suggestions start after one typed
        // character.
        etSubject.setOnTouchListener(new SubjectTouchListener(this,etSubject));
        final EditText etCourse = (EditText) view.findViewById(R.id.editTextCourseName);

        final SubjectDao subjectDao = new SubjectDao(context);
        List subjects = subjectDao.getSubjects();
        ArrayAdapter adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_list_item_1, subjects);

        etSubject.setAdapter(adapter);
        Subject subject = subjectDao.findSubject(course.subjectId);
        etCourse.setText(course.courseNumber);

        for (int i=0; i<subjects.size(); i++){
            if (subject.name == subjects.get(i)){
                etSubject.setSelection(i);
                break;
            }
        }
        etSubject.setText(subject.name);

        builder.setPositiveButton("Save",
                new SaveCourseListener(this,subjectDao, etSubject, course, etCourse))
                .setNegativeButton("Cancel", new CancelEditCourseListener(this));

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The rows always offer edit and delete, so nothing changes with this setting.
     */
    public void setEditable(boolean editable) {
    }

    /**
     * New courses go to the top, and only that one row is announced as inserted.
     */
    public void addCourse(Course course) {
        courses.add(0, course);
        notifyItemInserted(0);
    }

    /**
     * Finds the row with indexOf; the edit dialog passes the same Course instance its row was
     * bound with, so the lookup finds it.
     */
    public void updateCourse(Course course) {
        int index = courses.indexOf(course);
        courses.set(index, course);
        notifyItemChanged(index);
    }

    /**
     * The course is found with indexOf, so it must be in the list when this is called.
     */
    public void removeCourse(Course course) {
        int index = courses.indexOf(course);
        courses.remove(index);
        notifyItemRemoved(index);
    }

    public CourseViewHolder createCourseViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_row, parent, false);
        return new CourseViewHolder(view);
    }

    /**
     * Fresh listeners are made on each bind so that a recycled row always acts on the course it
     * currently shows.
     */
    public void bindCourseViewHolder(CourseViewHolder viewHolder, int position) {
        final Course course = (Course) courses.get(position);
        final Subject subject = subjectDao.findSubject(course.subjectId);
        viewHolder.courseText.setText("Course: " + course.courseNumber);
        viewHolder.subjectText.setText("Subject: " + subject.name);

        viewHolder.deleteButton.setOnClickListener(new DeleteCourseClickListener(this, course));
        viewHolder.editButton.setOnClickListener(new EditCourseClickListener(this, course));
    }
}
