/*
 * Opens the SQLite file tasktime.db through SQLiteOpenHelper, which calls onCreate when the file
 * has no schema yet and onUpgrade when the stored version is lower than DATABASE_VERSION. onCreate
 * builds the subject, course, full-text and task tables. onUpgrade discards all of them and
 * rebuilds them, so any version increase deletes all stored data.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TaskTimeDatabase extends SQLiteOpenHelper {

    /**
     * This value is passed to the helper at construction; raising it makes the next open of an
     * older file run onUpgrade.
     */
    public static int DATABASE_VERSION = 162;
    private Context context;

    public TaskTimeDatabase(Context context) {
        super(context, "tasktime.db", null, DATABASE_VERSION);
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables are created parent first, subject before course before task, so each foreign key
        // names a table that already exists.
        db.execSQL("CREATE TABLE subject (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "subject_name TEXT, "
                + "subject_name_lower_case TEXT );");

        db.execSQL("CREATE TABLE course (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "course_id_ordered INTEGER NOT NULL, "
                + "course_display_in_ui INTEGER, "
                + "course_number TEXT, "
                + "subject_id INTEGER NOT NULL, "
                + "FOREIGN KEY(subject_id) REFERENCES subject(_id));");


        // This FTS3 virtual table gives full-text search over task titles and descriptions; it is
        // a separate table with no key linking it to task rows in this schema.
        db.execSQL("CREATE VIRTUAL TABLE fts_task USING fts3(" + "task_title, "
                + "task_description);");



        db.execSQL("CREATE TABLE task (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "task_display_in_ui INTEGER, "
                + "task_title TEXT, "
                + "task_status INTEGER, "
                + "task_priority INTEGER, "
                + "task_acutal_time INTEGER, "
                + "task_estimated_time INTEGER, "
                + "task_description TEXT, "
                + "task_estimated_months INTEGER, "
                + "task_estimated_weeks INTEGER, "
                + "task_estimated_days INTEGER, "
                + "task_estimated_hours INTEGER, "
                + "task_estimated_minutes INTEGER, "
                + "task_actual_months INTEGER, "
                + "task_actual_weeks INTEGER, "
                + "task_actual_days INTEGER, "
                + "task_actual_hours INTEGER, "
                + "task_actual_minutes INTEGER, "
                + "task_predicted_time INTEGER, "
                + "task_date_completed INTEGER, "
                + "task_number_open_tasks INTEGER, "
                + "task_day_of_week INTEGER, "
                + "task_date_added INTEGER, "
                + "task_latitude REAL, "
                + "task_longitude REAL, "
                + "task_time_context INTEGER, "
                + "processed_state INTEGER, "
                + "course_id_ordered INTEGER NOT NULL, "
                + "course_id INTEGER NOT NULL, "
                + "FOREIGN KEY(course_id) REFERENCES course(_id));");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Tables are dropped child first and every table is rebuilt from scratch, so no data is
        // migrated between versions.
        db.execSQL("DROP TABLE IF EXISTS task");
        db.execSQL("DROP TABLE IF EXISTS fts_task");
        db.execSQL("DROP TABLE IF EXISTS course");
        db.execSQL("DROP TABLE IF EXISTS subject");

        this.onCreate(db);
    }
}
