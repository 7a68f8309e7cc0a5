/*
 * Reads and writes rows of the subject table through the TaskTimeDatabase built in the
 * constructor. Both findSubject overloads share findOne, which puts a fixed where clause into the
 * SQL, binds the looked-up value as a ? argument and maps at most one row into a Subject. Each
 * method closes its cursor before its database.
 */
package app.db.subject;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.TaskTimeDatabase;

import java.util.ArrayList;

/**
 * Every method opens and closes its own database connection.
 */
public class SubjectDao {

    TaskTimeDatabase database;

    public SubjectDao(Context context) {
        database = new TaskTimeDatabase(context);
    }

    /**
     * The names of all subjects, in insertion order.
     */
    public ArrayList<String> getSubjects() {
        SQLiteDatabase database = this.database.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT subject_name FROM subject ORDER BY _id ASC;", null);
        ArrayList<String> names = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Column 0 is subject_name, the only column this query selects.
            names.add(cursor.getString(0));
        }
        cursor.close();
        database.close();
        return names;
    }

    /**
     * Returns null when no subject has this id.
     */
    public Subject findSubject(long subjectId) {
        return findOne("_id = ?", Long.toString(subjectId));
    }

    /**
     * Returns the first subject with exactly this name, or null.
     */
    public Subject findSubject(String name) {
        return findOne("subject_name = ?", name);
    }

    private Subject findOne(String where, String value) {
        SQLiteDatabase database = this.database.getReadableDatabase();
        // The where text is joined into the SQL, so only the fixed clauses above are passed. The
        // value is bound, so quotes in a name are matched literally. When names repeat, ORDER BY
        // _id with LIMIT 1 returns the lowest id.
        Cursor cursor = database.rawQuery("SELECT * FROM subject WHERE " + where + " ORDER BY _id ASC LIMIT 1;",
                new String[] {value});
        Subject subject = null;
        // An empty result leaves subject null, which both findSubject overloads return unchanged.
        if (cursor.moveToFirst()) {
            subject = new Subject();
            subject.subjectId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            subject.name = cursor.getString(cursor.getColumnIndexOrThrow("subject_name"));
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent from the
            // row.
            subject.nameLower = cursor.getString(cursor.getColumnIndexOrThrow("subject_name_lower_case"));
        }
        cursor.close();
        database.close();
        return subject;
    }

    /**
     * Returns the new row id.
     */
    public long insertSubject(Subject subject) {
        SQLiteDatabase database = this.database.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("subject_name", subject.name);
        // nameLower is stored as given and is not derived from name here, so the caller must fill
        // it.
        values.put("subject_name_lower_case", subject.nameLower);
        // SQLiteDatabase.insert returns -1 on failure instead of throwing, and that value is
        // passed back as is.
        long subjectId = database.insert("subject", null, values);
        database.close();
        return subjectId;
    }
}
