/*
 * Reads and writes rows of the course table through TaskTimeDatabase, mapping them to Course
 * objects. Each method opens the database and closes it before returning, so no connection is held
 * between calls. orderPosition is kept as a 1-based sequence: insertion appends after the current
 * count, and removal renumbers the visible courses that remain.
 */
package app.course;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.TaskTimeDatabase;

import java.util.ArrayList;

public class CourseDao {

    TaskTimeDatabase database;

    public CourseDao(Context context) {
        database = new TaskTimeDatabase(context);
    }

    /**
     * Counts every course row, hidden ones included, and returns 0 when the table is empty.
     */
    public int countCourses() {
        SQLiteDatabase db = database.getReadableDatabase();
        String query = "SELECT COUNT(_id) FROM course;";
        Cursor cursor = db.rawQuery(query, null);
        int courseCount = 0;
        if(cursor.moveToFirst()) {
            courseCount = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return courseCount;
    }

    public long insertCourse(Course course) {
        // Also sets the position on the caller's object, one past the current count, so 3 existing
        // rows give position 4.
        course.orderPosition = countCourses() + 1;

        SQLiteDatabase database = this.database.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("course_number", course.courseNumber);
        values.put("subject_id", course.subjectId);
        values.put("course_id_ordered", course.orderPosition);
        // The boolean is stored as an integer, 1 for true and 0 for false.
        values.put("course_display_in_ui", course.displayInUi);

        // insert returns the new row id, or -1 if the insert fails.
        long courseId = database.insert("course", null, values);
        database.close();

        return courseId;

    }

    public Course findCourse(long courseId) {
        SQLiteDatabase database = this.database.getReadableDatabase();

        String query = "SELECT * FROM course WHERE _id = " + Long.toString(courseId) + ";";
        Cursor cursor = database.rawQuery(query, null);

        Course course = new Course();
        if(cursor.moveToFirst()) {
            course.courseId = courseId;
            course.orderPosition = cursor.getLong(cursor.getColumnIndexOrThrow("course_id_ordered"));
            course.courseNumber = cursor.getString(cursor.getColumnIndexOrThrow("course_number"));
            course.subjectId = cursor.getLong(cursor.getColumnIndexOrThrow("subject_id"));
            // The course is visible only when the stored value is exactly 1; any other value reads
            // as hidden.
            course.displayInUi = !(cursor.getInt(cursor.getColumnIndexOrThrow("course_display_in_ui")) != 1);
        } else {
            // Callers get null rather than a default Course when no row has this id.
            course = null;
        }
        cursor.close();
        database.close();
        return course;
    }

    public void removeCourse(Course course, int numberOfTasksForCourse) {
        // If there are less than 5 tasks for the course, then the course it self
        // can be removed from the database.
        if(numberOfTasksForCourse < 5) {
            SQLiteDatabase database = this.database.getWritableDatabase();
            database.delete("course", "_id=?", new String[] {String.valueOf(course.courseId)});
            database.close();

            // Update the orderPosition of the remaining courses
            ArrayList<Course> courses = getVisibleCourses();
            // Visible courses are renumbered 1, 2, 3 in _id order, and only those whose position
            // changed are written back; with positions 1, 2, 3 and the second removed, the third
            // becomes 2.
            for(int i = 0; i < courses.size(); ++i) {
                Course courseResult = courses.get(i);
                int orderPosition = i + 1;
                if(courseResult.orderPosition != orderPosition) {
                    courseResult.orderPosition = orderPosition;
                    updateCourse(courseResult);
                }
            }
        } else {
            // There are at least 5 tasks for this course, we don't want to remove the course
            // from the database, simply mark it as invisible in the UI
            course.displayInUi = false;
            // The row keeps its id and position, and later renumbering skips it because only
            // visible rows are read.
            updateCourse(course);
        }
    }

    /**
     * Returns visible courses in ascending _id order, or an empty list when there are none.
     */
    public ArrayList getVisibleCourses() {

        SQLiteDatabase database = this.database.getReadableDatabase();
        String query = "SELECT * FROM course WHERE course_display_in_ui = 1  ORDER BY _id ASC;";
        Cursor cursor = database.rawQuery(query, null);

        ArrayList<Course> courses = new ArrayList<>();
        if(cursor.moveToFirst()) {
            do {
                Course course = new Course();
                course.courseId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                course.orderPosition = cursor.getLong(cursor.getColumnIndexOrThrow("course_id_ordered"));
                course.courseNumber = cursor.getString(cursor.getColumnIndexOrThrow("course_number"));
                course.subjectId = cursor.getLong(cursor.getColumnIndexOrThrow("subject_id"));
                course.displayInUi = (cursor.getInt(cursor.getColumnIndexOrThrow("course_display_in_ui")) == 1);

                courses.add(course);
            } while(cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return courses;
    }

    public void updateCourse(Course course) {
        SQLiteDatabase database = this.database.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("_id", course.courseId);
        values.put("course_id_ordered", course.orderPosition);
        values.put("course_number", course.courseNumber);
        values.put("subject_id", course.subjectId);
        values.put("course_display_in_ui", course.displayInUi);

        // Every column, including _id, is overwritten from the object, so fields left at their
        // defaults replace the stored values.
        database.update("course", values, "_id=" + Long.toString(course.courseId), null);
        database.close();
    }



}
