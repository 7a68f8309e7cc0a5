/*
 * Reads and writes task rows in an SQLite database through a TaskTimeDatabase helper, and keeps a
 * lower-cased copy of each task's title and description in the fts_task full-text table so the
 * filtered lists can match text. Every public method opens its own database handle from the helper
 * and closes it before returning; when one method calls another (insert calls countUnfinished,
 * update calls getTask, save and delete call update), the inner call has already closed its handle
 * before the outer one opens a new one. The readers map every task column into a fresh Task,
 * turning stored integers back into enums by indexing values(). The writers touch task first and
 * then fts_task under the same id. They also use processed_state to decide whether a task must be
 * processed again, and whether a deleted task is removed or only hidden.
 */
package app.db.task;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.ErrorLogger;
import app.LocationTracker;
import app.course.Course;
import app.db.TaskTimeDatabase;

import java.util.ArrayList;

/**
 * Each instance owns its own database helper, while the location tracker and the last-position
 * fields are static and shared by every instance.
 */
public class TaskDao {
    /**
     * Built once per DAO from the constructor's context; its getContext() is also what the error
     * logging in insert and the filtered readers uses.
     */
    private TaskTimeDatabase dbHelper;
	/**
	 * Static and created by the first TaskDao constructed, so every later instance and any other
	 * class see that same tracker.
	 */
	public static LocationTracker locationTracker;

	/**
	 * Static and public, so all instances and other classes share one pair of values; both start
	 * at 0.
	 */
	public static double lastLongitude = 0;
	public static double lastLatitude = 0;
	
	
	
	/**
	 * Constructor accessing the database
	 * @param context the current context
	 */
	public TaskDao(Context context) {
		this.dbHelper = new TaskTimeDatabase(context);
		// Only the first DAO to reach this check creates the tracker; contexts passed to later
		// constructors are not used for it.
		if (locationTracker == null) {
			locationTracker = new LocationTracker(context);
		}
	}

	/**
	 * Get the number of tasks which haven't been completed
	 * @return the number of unfinished tasks
	 */
	public int countUnfinished(){
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String query = 
				"SELECT COUNT(_id) FROM task"
				+ " WHERE task_status IN  (" 
				+ Integer.toString(TaskStatus.TODO.getCode()) 
				+ ", " + Integer.toString(TaskStatus.INPROGRESS.getCode()) + ") ;";
		Cursor cursor = db.rawQuery(query, null);
		int count = 0;
		// COUNT returns one row even when nothing matches, so this normally reads 0 or more; the
		// guard keeps count at 0 if the cursor is somehow empty.
		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		// Closing here means a caller such as insert must open its own handle afterwards rather
		// than reuse this one.
		db.close();
		return count;
	}
	
	
	/**
	 * Counts rows whose course_id equals the course's id and whose status equals the given code,
	 * with no regard to the display flag. The course must not be null, since its courseId is read
	 * to build the query.
	 */
	public int countByCourseAndStatus(Course course, TaskStatus status){
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String query = 
				"SELECT COUNT(_id) FROM task"
				+ " WHERE course_id = " 
				+ Long.toString(course.courseId) 
				+ " AND task_status = " + 
				Integer.toString(status.getCode()) + ";";
		Cursor cursor = db.rawQuery(query, null);
		int count = 0;
		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return count;
	}
	
	/**
	 * Same counting pattern as above, but across all courses, matching only the status code, so
	 * hidden tasks are counted too.
	 */
	public int countByStatus(TaskStatus status){
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String query = 
				"SELECT COUNT(_id) FROM task"
				+ " WHERE task_status = " 
				+ Integer.toString(status.getCode()) + ";";
		Cursor cursor = db.rawQuery(query, null);
		int count = 0;
		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return count;
	}
	
	/**
	 * Add a task to the Database
	 * @param task contains the task details: description, course, status, priority, title, estimateTime, actualTime
	 * @return the row id of the inserted task, or 0 if the insert failed
	 */
	public long insert(Task task){
		// Number of open task is current number + 1 since we know we add a row
		task.numberOpenTasks = this.countUnfinished() + 1;

		// Every new task starts as NA. A later update changes NA to NO, while save keeps a task
		// that is not done at NA.
		task.processedState = TripStatus.NA;

		// The writable handle is opened only after countUnfinished has closed its read handle.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("task_description", task.description);
		values.put("course_id", task.courseId);
		values.put("course_id_ordered", task.courseIdOrdered);
		values.put("task_status", task.status.getCode());
		values.put("task_priority", task.priority.getCode());
		values.put("task_title", task.title);
		// The key must stay exactly as spelled, because getTask, every list reader and both update
		// paths look up the same column name.
		values.put("task_acutal_time", task.getActualTime());
		values.put("task_estimated_time", task.getEstimatedTime());
		values.put("task_predicted_time", task.predictedTime);
		values.put("task_estimated_months", task.estimatedMonths);
		values.put("task_estimated_weeks", task.estimatedWeeks);
		values.put("task_estimated_days", task.estimatedDays);
		values.put("task_estimated_hours", task.estimatedHours);
		values.put("task_estimated_minutes", task.estimatedMinutes);
		values.put("task_actual_months", task.actualMonths);
		values.put("task_actual_weeks", task.actualWeeks);
		values.put("task_actual_days", task.actualDays);
		values.put("task_actual_hours", task.actualHours);
		values.put("task_actual_minutes", task.actualMinutes);
		// Stored as 1 or 0; readers treat only 1 as true, and both filtered lists keep only rows
		// where it is 1.
		values.put("task_display_in_ui", task.displayInUi ? 1 : 0);
		values.put("task_date_completed", task.dateCompleted);
		values.put("task_number_open_tasks", task.numberOpenTasks);
		values.put("task_date_added", task.dateAdded);
		values.put("task_day_of_week", task.dayOfWeek);
		values.put("task_latitude", task.latitude);
		values.put("task_longitude", task.longitude);
		values.put("task_time_context", task.timeContext);
		// The enum is stored as its code, and readers turn it back by indexing TripStatus.values()
		// with that number.
		values.put("processed_state", task.processedState.getCode());

		try {
			// When creating a task we insert it into 2 locations: 1 into fts_task for searching
			// and 1 into the task table
			task.id = db.insert("task", null, values);
			// The same ContentValues object is reused for the search row, so it is cleared first;
			// otherwise every task column would be sent to fts_task as well.
			values.clear();
			// The filtered lists run their MATCH against this lower-cased copy, not against the
			// task table, so this copy must change whenever the title changes.
			values.put("task_title", task.title.toLowerCase());
			values.put("task_description", task.description.toLowerCase());
			// docid ties the search row to the task's _id. The filtered queries select docid, and
			// update and delete address the same row through rowid. A failed insert into task
			// leaves task.id at -1, because SQLiteDatabase.insert returns -1 rather than throwing.
			values.put("docid", task.id);
			// An exception from either insert, or from toLowerCase on a null title or description,
			// jumps to the catch below.
			db.insert("fts_task", null, values);
			db.close();
			return task.id;
		}
		catch(Exception err){
			// The handle is closed on both the success path and the failure path; after a failure
			// the method falls through and returns 0.
			ErrorLogger.log(dbHelper.getContext(), err);
			db.close();
		}
		return 0;
    }

	/**
	 * Get an task by its primary key
     * @param taskId the primary key of the task
     * @return a task object, or null if there is no such task
	 */
	public Task getTask(long taskId) {
		// Returns a fully populated Task for the row with this _id, or null if no row matches. The
		// id is spliced into the query as a number.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String query =
				"SELECT * FROM task"
				+ " WHERE _id = " + Long.toString(taskId) + ";";
		Cursor cursor = db.rawQuery(query, null);
		Task task = new Task();
		if (cursor.moveToFirst()) {
			// The id comes from the argument rather than the cursor; the WHERE clause guarantees
			// the two are equal.
			task.id = taskId;
			task.description =
					cursor.getString(cursor.getColumnIndexOrThrow(
							"task_description"));
			// The stored code is used as an index into values(). The mapping therefore holds only
			// while each constant's getCode() equals its position, and a code outside the range
			// throws ArrayIndexOutOfBoundsException. The same rule applies to priority and
			// processed state below.
			task.status = TaskStatus.values()[cursor.getInt(cursor.getColumnIndexOrThrow(
							"task_status"))];
			task.title = cursor.getString(cursor.getColumnIndexOrThrow(
							"task_title"));
			// Times go through the setters, matching the getters that insert and update use when
			// writing.
			task.setActualTime(cursor.getLong(cursor.getColumnIndexOrThrow(
							"task_acutal_time")));
			task.setEstimatedTime(cursor.getLong(cursor.getColumnIndexOrThrow(
					"task_estimated_time")));
			task.courseId = cursor.getLong(cursor.getColumnIndexOrThrow("course_id"));
			task.courseIdOrdered = cursor.getLong(cursor.getColumnIndexOrThrow("course_id_ordered"));
			task.estimatedMonths = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_months"));
			task.estimatedWeeks = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_weeks"));
			task.estimatedDays = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_days"));
			task.estimatedHours = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_hours"));
			task.estimatedMinutes = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_minutes"));
			task.predictedTime = cursor.getLong(cursor.getColumnIndexOrThrow("task_predicted_time"));
			task.actualMonths = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_months"));
			task.actualWeeks = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_weeks"));
			task.actualDays = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_days"));
			task.actualHours = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_hours"));
			task.actualMinutes = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_minutes"));
			task.priority = TaskPriority.values()[cursor.getInt(cursor.getColumnIndexOrThrow(
							"task_priority"))];
			task.dateCompleted = cursor.getLong(cursor.getColumnIndexOrThrow(
					"task_date_completed"));
			// Only 1 counts as true; any other stored number reads as false.
			task.displayInUi = (cursor.getInt(cursor.getColumnIndexOrThrow("task_display_in_ui"))) == 1;
			task.numberOpenTasks = cursor.getInt(cursor.getColumnIndexOrThrow("task_number_open_tasks"));
			task.dayOfWeek = cursor.getInt(cursor.getColumnIndexOrThrow("task_day_of_week"));
			task.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("task_date_added"));
			// Coordinates are read back with getFloat.
			task.latitude = cursor.getFloat(cursor.getColumnIndexOrThrow("task_latitude"));
			task.longitude = cursor.getFloat(cursor.getColumnIndexOrThrow("task_longitude"));
			task.timeContext = cursor.getInt(cursor.getColumnIndexOrThrow("task_time_context"));
			task.processedState = TripStatus.values()[cursor.getInt(cursor.getColumnIndexOrThrow(
					"processed_state"))];
			// Both branches close the cursor and the handle before returning, so callers never
			// receive an open cursor.
			cursor.close();
			db.close();
		} else{
			// Callers must handle null; update uses this result directly for its comparison.
			task = null;
			cursor.close();
			db.close();
		}
		return task;
	}


	/**
	 * Retrieve an arraylist of completed tasks
     * @param numOfPastTasks the number of tasks to retrieve
     * @return an arraylist of tasks
	 */
	public ArrayList getDoneTasks(int numOfPastTasks) {
		// Returns at most numOfPastTasks DONE tasks that have both an actual time and an estimated
		// time above 0, with the most recently completed first. For example, a count of 5 with 8
		// qualifying rows returns the 5 rows with the largest task_date_completed. The display
		// flag is not checked, so hidden tasks can appear.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String query = 
				"SELECT * FROM task WHERE "
				+ "task_status = " + Integer.toString(TaskStatus.DONE.getCode()) 
				+ " AND task_acutal_time > 0 "
				+ " AND task_estimated_time > 0 "
				+ " ORDER BY task_date_completed"
				+ " DESC "
				+ " LIMIT " + Integer.toString(numOfPastTasks) + ";";
		Cursor cursor = db.rawQuery(query, null);
		ArrayList<Task> array_list = new ArrayList<>();
		// When no row matches, the list stays empty rather than null.
		if (cursor.moveToFirst()) {
			do {
				Task task = new Task();
				// Unlike getTask, the id here is read from the _id column of each row.
				task.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
				task.title = cursor.getString(cursor.getColumnIndexOrThrow("task_title"));
				task.status = TaskStatus.values()[cursor.getInt(cursor.getColumnIndexOrThrow("task_status"))];
				task.description = cursor.getString(cursor.getColumnIndexOrThrow("task_description"));
				task.setActualTime(cursor.getLong(cursor.getColumnIndexOrThrow("task_acutal_time")));
				task.setEstimatedTime(cursor.getLong(cursor.getColumnIndexOrThrow("task_estimated_time")));
				task.courseId = cursor.getLong(cursor.getColumnIndexOrThrow("course_id"));
				task.courseIdOrdered = cursor.getLong(cursor.getColumnIndexOrThrow("course_id_ordered"));
				task.estimatedMonths = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_months"));
				task.estimatedWeeks = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_weeks"));
				task.estimatedDays = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_days"));
				task.estimatedHours = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_hours"));
				task.estimatedMinutes = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_minutes"));
				task.predictedTime = cursor.getLong(cursor.getColumnIndexOrThrow("task_predicted_time"));
				task.actualMonths = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_months"));
				task.actualWeeks = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_weeks"));
				task.actualDays = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_days"));
				task.actualHours = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_hours"));
				task.actualMinutes = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_minutes"));
				task.priority = TaskPriority.values()[cursor.getInt(cursor.getColumnIndexOrThrow("task_priority"))];
				task.displayInUi = (cursor.getInt(cursor.getColumnIndexOrThrow("task_display_in_ui"))) == 1;
				task.dateCompleted = cursor.getLong(cursor.getColumnIndexOrThrow("task_date_completed"));
				task.numberOpenTasks = cursor.getInt(cursor.getColumnIndexOrThrow("task_number_open_tasks"));
				task.dayOfWeek = cursor.getInt(cursor.getColumnIndexOrThrow("task_day_of_week"));
				task.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("task_date_added"));
				task.latitude = cursor.getFloat(cursor.getColumnIndexOrThrow("task_latitude"));
				task.longitude = cursor.getFloat(cursor.getColumnIndexOrThrow("task_longitude"));
				task.timeContext = cursor.getInt(cursor.getColumnIndexOrThrow("task_time_context"));
				task.processedState = TripStatus.values()[cursor.getInt(cursor.getColumnIndexOrThrow(
						"processed_state"))];
				array_list.add(task);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return array_list;
	}
	
	
	/**
	 * Get all tasks in the database by course
	 * @param course the course to search by
     * @return an ArrayList of tasks
	 */
	public ArrayList getTasksByCourse(Course course) {
		// Returns every task of the course regardless of status or display flag, latest completion
		// date first. The course must not be null, since its courseId is read.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String query = 
				"SELECT * FROM task WHERE "
				+ "course_id = " + Long.toString(course.courseId) 
				+ " ORDER BY task_date_completed"
				+ " DESC ;";
		Cursor cursor = db.rawQuery(query, null);
		ArrayList<Task> array_list = new ArrayList<>();
		int count = 0;
		if (cursor.moveToFirst()) {
			do {
				Task task = new Task();
				task.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
				task.title = cursor.getString(cursor.getColumnIndexOrThrow("task_title"));
				task.status = TaskStatus.values()[cursor.getInt(cursor.getColumnIndexOrThrow("task_status"))];
				task.description = cursor.getString(cursor.getColumnIndexOrThrow("task_description"));
				task.setActualTime(cursor.getLong(cursor.getColumnIndexOrThrow("task_acutal_time")));
				task.setEstimatedTime(cursor.getLong(cursor.getColumnIndexOrThrow("task_estimated_time")));
				task.courseId = cursor.getLong(cursor.getColumnIndexOrThrow("course_id"));
				task.courseIdOrdered = cursor.getLong(cursor.getColumnIndexOrThrow("course_id_ordered"));
				task.estimatedMonths = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_months"));
				task.estimatedWeeks = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_weeks"));
				task.estimatedDays = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_days"));
				task.estimatedHours = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_hours"));
				task.estimatedMinutes = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_minutes"));
				task.predictedTime = cursor.getLong(cursor.getColumnIndexOrThrow("task_predicted_time"));
				task.actualMonths = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_months"));
				task.actualWeeks = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_weeks"));
				task.actualDays = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_days"));
				task.actualHours = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_hours"));
				task.actualMinutes = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_minutes"));
				task.priority = TaskPriority.values()[cursor.getInt(cursor.getColumnIndexOrThrow("task_priority"))];
				task.displayInUi = (cursor.getInt(cursor.getColumnIndexOrThrow("task_display_in_ui"))) == 1;
				task.dateCompleted = cursor.getLong(cursor.getColumnIndexOrThrow("task_date_completed"));
				task.numberOpenTasks = cursor.getInt(cursor.getColumnIndexOrThrow("task_number_open_tasks"));
				task.dayOfWeek = cursor.getInt(cursor.getColumnIndexOrThrow("task_day_of_week"));
				task.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("task_date_added"));
				task.latitude = cursor.getFloat(cursor.getColumnIndexOrThrow("task_latitude"));
				task.longitude = cursor.getFloat(cursor.getColumnIndexOrThrow("task_longitude"));
				task.timeContext = cursor.getInt(cursor.getColumnIndexOrThrow("task_time_context"));
				task.processedState = TripStatus.values()[cursor.getInt(cursor.getColumnIndexOrThrow(
						"processed_state"))];

				array_list.add(task);
				count++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return array_list;
	}

	/**
	 * Get all tasks in the database by processed state
	 * @param state whether the tasks have been processed or not
     * @return an arraylist of tasks
	 */
	public ArrayList getTasksByProcessedState(TripStatus state) {
		// Returns every task with the given processed-state code, in no stated order. Hidden tasks
		// are included, so tasks that delete only hid (state NO) still show up here.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String query =
				"SELECT * FROM task WHERE "
						+ "processed_state = " + Integer.toString(state.getCode())
						 + ";";
		Cursor cursor = db.rawQuery(query, null);
		ArrayList<Task> array_list = new ArrayList<>();
		if (cursor.moveToFirst()) {
			do {
				Task task = new Task();
				task.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
				task.title = cursor.getString(cursor.getColumnIndexOrThrow("task_title"));
				task.status = TaskStatus.values()[cursor.getInt(cursor.getColumnIndexOrThrow("task_status"))];
				task.description = cursor.getString(cursor.getColumnIndexOrThrow("task_description"));
				task.setActualTime(cursor.getLong(cursor.getColumnIndexOrThrow("task_acutal_time")));
				task.setEstimatedTime(cursor.getLong(cursor.getColumnIndexOrThrow("task_estimated_time")));
				task.courseId = cursor.getLong(cursor.getColumnIndexOrThrow("course_id"));
				task.courseIdOrdered = cursor.getLong(cursor.getColumnIndexOrThrow("course_id_ordered"));
				task.estimatedMonths = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_months"));
				task.estimatedWeeks = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_weeks"));
				task.estimatedDays = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_days"));
				task.estimatedHours = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_hours"));
				task.estimatedMinutes = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_minutes"));
				task.predictedTime = cursor.getLong(cursor.getColumnIndexOrThrow("task_predicted_time"));
				task.actualMonths = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_months"));
				task.actualWeeks = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_weeks"));
				task.actualDays = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_days"));
				task.actualHours = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_hours"));
				task.actualMinutes = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_minutes"));
				task.priority = TaskPriority.values()[cursor.getInt(cursor.getColumnIndexOrThrow("task_priority"))];
				task.displayInUi = (cursor.getInt(cursor.getColumnIndexOrThrow("task_display_in_ui"))) == 1;
				task.dateCompleted = cursor.getLong(cursor.getColumnIndexOrThrow("task_date_completed"));
				task.numberOpenTasks = cursor.getInt(cursor.getColumnIndexOrThrow("task_number_open_tasks"));
				task.dayOfWeek = cursor.getInt(cursor.getColumnIndexOrThrow("task_day_of_week"));
				task.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("task_date_added"));
				task.latitude = cursor.getFloat(cursor.getColumnIndexOrThrow("task_latitude"));
				task.longitude = cursor.getFloat(cursor.getColumnIndexOrThrow("task_longitude"));
				task.timeContext = cursor.getInt(cursor.getColumnIndexOrThrow("task_time_context"));
				task.processedState = TripStatus.values()[cursor.getInt(cursor.getColumnIndexOrThrow(
						"processed_state"))];

				array_list.add(task);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return array_list;
	}

	/**
	 * Get the completed tasks that meet the specified criteria
	 * @param filter contains the criteria to filter by, which includes
	 * course, text and priority
	 * @return an ArrayList of tasks
	 */
	public ArrayList getDoneTasksFiltered(TaskFilter filter){
		// Builds one SQL statement step by step: the base condition is DONE and shown in the UI,
		// then optional course, priority and text conditions are joined with AND.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String query = "SELECT * FROM task";
		query = query + " WHERE ";
		query = query + "task_status = " + Integer.toString(TaskStatus.DONE.getCode())
                + " AND " +
		"task_display_in_ui" + " = " + 1 + " ";

		// The course and priority filters are pasted into the SQL as written. The course value
		// must be a number literal and the priority value a parenthesised list. For example, "3"
		// and "(1, 2)" add " AND course_id = 3 AND task_priority IN (1, 2)".
		String courseFilter = filter.getCourseFilter();
		String priorityFilter = filter.getPriorityFilter();
		String filterText = filter.getFilterText();
		String[] matchArgs = null;

		if (courseFilter != "") {
			query = query + " AND "
					+ "course_id"
					+ " = " + courseFilter;
		}

		if (priorityFilter != "") {
			query = query + " AND "
					+ "task_priority" + " IN " + priorityFilter;
		}

		// The text condition keeps only ids whose fts_task row matches. It is the only part bound
		// as an argument; without it, matchArgs stays null and rawQuery receives no arguments.
		if (filterText != null && filterText != "") {
			query = query + " AND "
					+ "_id"
					+ " IN "
					+ "(SELECT "
					+ "docid"
					+ " FROM "
					+ "fts_task"
					+ " WHERE ";

			// fts_task MATCH does a full text search over the title and description
			query = query + "fts_task"
					+ " MATCH ? ";
			// The text is wrapped in asterisks before binding, so "exam" is bound as "*exam*".
			matchArgs = new String[] { "*" + filterText + "*" };
			query = query + ") ";
		}

		// Every row here has the DONE status, so the order comes down to ascending priority code.
		query = query + " ORDER BY task_status"
				+ ", "
				+ "task_priority"
				+ ";";

		ArrayList<Task> array_list;
		Cursor cursor = null;
		// Any failure while reading the query is logged and yields an empty list, as for the open
		// tasks.
		try {
			// cursor is declared before the try so the catch can close it if reading fails partway
			// through.
			cursor = db.rawQuery(query, matchArgs);
			array_list = new ArrayList<>();
			if (cursor.moveToFirst()) {
				do {
					Task task = new Task();
					task.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
					task.title = cursor.getString(cursor.getColumnIndexOrThrow("task_title"));
					task.status = TaskStatus.values()[cursor.getInt(cursor.getColumnIndexOrThrow("task_status"))];
					task.description = cursor.getString(cursor.getColumnIndexOrThrow("task_description"));
					task.setActualTime(cursor.getLong(cursor.getColumnIndexOrThrow("task_acutal_time")));
					task.setEstimatedTime(cursor.getLong(cursor.getColumnIndexOrThrow("task_estimated_time")));
					task.courseId = cursor.getLong(cursor.getColumnIndexOrThrow("course_id"));
					task.courseIdOrdered = cursor.getLong(cursor.getColumnIndexOrThrow("course_id_ordered"));
					task.estimatedMonths = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_months"));
					task.estimatedWeeks = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_weeks"));
					task.estimatedDays = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_days"));
					task.estimatedHours = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_hours"));
					task.estimatedMinutes = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_minutes"));
					task.predictedTime = cursor.getLong(cursor.getColumnIndexOrThrow("task_predicted_time"));
					task.actualMonths = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_months"));
					task.actualWeeks = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_weeks"));
					task.actualDays = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_days"));
					task.actualHours = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_hours"));
					task.actualMinutes = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_minutes"));
					task.priority = TaskPriority.values()[cursor.getInt(cursor.getColumnIndexOrThrow("task_priority"))];
					task.displayInUi = (cursor.getInt(cursor.getColumnIndexOrThrow("task_display_in_ui"))) == 1;
					task.dateCompleted = cursor.getLong(cursor.getColumnIndexOrThrow("task_date_completed"));
					task.numberOpenTasks = cursor.getInt(cursor.getColumnIndexOrThrow("task_number_open_tasks"));
					task.dayOfWeek = cursor.getInt(cursor.getColumnIndexOrThrow("task_day_of_week"));
					task.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("task_date_added"));
					task.latitude = cursor.getFloat(cursor.getColumnIndexOrThrow("task_latitude"));
					task.longitude = cursor.getFloat(cursor.getColumnIndexOrThrow("task_longitude"));
					task.timeContext = cursor.getInt(cursor.getColumnIndexOrThrow("task_time_context"));
					task.processedState = TripStatus.values()[cursor.getInt(cursor.getColumnIndexOrThrow(
							"processed_state"))];

					array_list.add(task);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		}
		catch(Exception err){
			ErrorLogger.log(dbHelper.getContext(), err);
			// A fresh empty list replaces any rows already read, so callers get either every row
			// or none.
			array_list = new ArrayList<>();
			if (cursor != null) cursor.close();
			db.close();
		}
		return array_list;
	}


	/**
	 * Get the open tasks that meet the specified criteria
	 * @param filter contains the criteria to filter by, which includes
	 *             course, text, status and priority
	 * @return an ArrayList of tasks, empty if the query failed
	 */
	public ArrayList getOpenTasksFiltered(TaskFilter filter){
        // Same building pattern as the done list, with an extra optional status condition.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String query = "SELECT * FROM task";
        // Every status other than DONE counts as open here. The optional status filter can narrow
        // it further. As in the done list, tasks hidden by delete() are left out.
        query = query + " WHERE "
                + "task_status != " + Integer.toString(TaskStatus.DONE.getCode())
                + " AND task_display_in_ui = 1";

        String courseFilter = filter.getCourseFilter();
        // The status filter uses the same parenthesised-list format as priority, for example "(0,
        // 1)" adds " AND task_status IN (0, 1)", and it can only narrow the non-DONE rows.
        String statusFilter = filter.getStatusFilter();
        String priorityFilter = filter.getPriorityFilter();
        String filterText = filter.getFilterText();
        String[] matchArgs = null;

        if (courseFilter != "") {
            query = query + " AND "
                    + "course_id"
                    + " = " + courseFilter;
        }

        if (statusFilter != "") {
            query = query + " AND "
                    + "task_status" + " IN " + statusFilter;
        }


        if (priorityFilter != "") {
            query = query + " AND "
                    + "task_priority" + " IN " + priorityFilter;
        }

        if (filterText != "") {
            query = query + " AND "
                    + "_id"
                    + " IN "
                    + "(SELECT "
                    + "docid"
                    + " FROM "
                    + "fts_task"
                    + " WHERE ";

            // fts_task MATCH does a full text search over the title and description
            query = query + "fts_task"
                    + " MATCH ? ";
            // Bound the same way as in the done list, so "read" becomes "*read*".
            matchArgs = new String[] { "*" + filterText + "*" };
            query = query + ") ";
        }

        // Rows with a lower status code come first, and ties are broken by lower priority code.
        query = query + " ORDER BY task_status" + ", "
                        + "task_priority" + ";";

		ArrayList<Task> array_list;
		Cursor cursor = null;
        try {
            // The try covers both the query and the row mapping, so a bad enum index is also
            // caught, logged and turned into an empty list.
            cursor = db.rawQuery(query, matchArgs);
            array_list = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    Task task = new Task();
                    task.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                    task.title = cursor.getString(cursor.getColumnIndexOrThrow("task_title"));
                    task.status = TaskStatus.values()[cursor.getInt(cursor.getColumnIndexOrThrow("task_status"))];
                    task.description = cursor.getString(cursor.getColumnIndexOrThrow("task_description"));
                    task.setActualTime(cursor.getLong(cursor.getColumnIndexOrThrow("task_acutal_time")));
                    task.setEstimatedTime(cursor.getLong(cursor.getColumnIndexOrThrow("task_estimated_time")));
                    task.courseId = cursor.getLong(cursor.getColumnIndexOrThrow("course_id"));
                    task.courseIdOrdered = cursor.getLong(cursor.getColumnIndexOrThrow("course_id_ordered"));
                    task.estimatedMonths = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_months"));
                    task.estimatedWeeks = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_weeks"));
                    task.estimatedDays = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_days"));
                    task.estimatedHours = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_hours"));
                    task.estimatedMinutes = cursor.getInt(cursor.getColumnIndexOrThrow("task_estimated_minutes"));
                    task.predictedTime = cursor.getLong(cursor.getColumnIndexOrThrow("task_predicted_time"));
                    task.actualMonths = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_months"));
                    task.actualWeeks = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_weeks"));
                    task.actualDays = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_days"));
                    task.actualHours = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_hours"));
                    task.actualMinutes = cursor.getInt(cursor.getColumnIndexOrThrow("task_actual_minutes"));
                    task.priority = TaskPriority.values()[cursor.getInt(cursor.getColumnIndexOrThrow("task_priority"))];
                    task.displayInUi = (cursor.getInt(cursor.getColumnIndexOrThrow("task_display_in_ui"))) == 1;
                    task.dateCompleted = cursor.getLong(cursor.getColumnIndexOrThrow("task_date_completed"));
                    task.numberOpenTasks = cursor.getInt(cursor.getColumnIndexOrThrow("task_number_open_tasks"));
                    task.dayOfWeek = cursor.getInt(cursor.getColumnIndexOrThrow("task_day_of_week"));
                    task.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("task_date_added"));
                    task.latitude = cursor.getFloat(cursor.getColumnIndexOrThrow("task_latitude"));
                    task.longitude = cursor.getFloat(cursor.getColumnIndexOrThrow("task_longitude"));
                    task.timeContext = cursor.getInt(cursor.getColumnIndexOrThrow("task_time_context"));
                    task.processedState = TripStatus.values()[cursor.getInt(cursor.getColumnIndexOrThrow(
                            "processed_state"))];

                    array_list.add(task);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }
		catch(Exception err){
            ErrorLogger.log(dbHelper.getContext(), err);
            array_list = new ArrayList<>();
            if (cursor != null) cursor.close();
            db.close();
        }
		return array_list;
	}

	
	/**
	 * Update an existing tasks details
	 * @param task the updated task
	 */
	public void update(Task task) {
        // processed_state is settled before anything is written. YES stays YES only when the
        // compared fields equal the stored row, NA becomes NO, and NO is left as it is.
        if (task.processedState == TripStatus.YES) {
            // A processed task whose data changed has to be processed again
            Task cur = getTask(task.id);
            // Only these fields count as a change; editing the title, description, estimate
            // breakdown or time context leaves a YES task at YES. Coordinates are compared
            // exactly, so any difference in the float value counts.
            boolean isSameTask =
                        (task.getActualTime() == cur.getActualTime()
                        && task.getEstimatedTime() == cur.getEstimatedTime()
                        && task.numberOpenTasks == cur.numberOpenTasks
                        && task.priority == cur.priority
                        && task.courseId == cur.courseId
                        && task.dateAdded == cur.dateAdded
                        && task.dayOfWeek == cur.dayOfWeek
                        && task.dateCompleted == cur.dateCompleted
                        && task.latitude == cur.latitude
                        && task.longitude == cur.longitude);

            if (!isSameTask) {
                task.processedState = TripStatus.NO;
            }
        }
        else if (task.processedState == TripStatus.NA){
            // The first update after insert therefore marks a task as waiting for processing.
            task.processedState = TripStatus.NO;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// _id is written with its own value, so the key does not change; the WHERE clause below
		// selects the row.
		values.put("_id", task.id);
		values.put("task_description", task.description);
		values.put("course_id", task.courseId);
		values.put("course_id_ordered", task.courseIdOrdered);
		values.put("task_status", task.status.getCode());
		values.put("task_priority", task.priority.getCode());
		values.put("task_title", task.title);
		values.put("task_acutal_time", task.getActualTime());
		values.put("task_estimated_time", task.getEstimatedTime());
		values.put("task_estimated_months", task.estimatedMonths);
		values.put("task_estimated_weeks", task.estimatedWeeks);
		values.put("task_estimated_days", task.estimatedDays);
		values.put("task_estimated_hours", task.estimatedHours);
		values.put("task_estimated_minutes", task.estimatedMinutes);
		values.put("task_actual_months", task.actualMonths);
		values.put("task_actual_weeks", task.actualWeeks);
		values.put("task_actual_days", task.actualDays);
		values.put("task_actual_hours", task.actualHours);
		values.put("task_actual_minutes", task.actualMinutes);
		values.put("task_predicted_time", task.predictedTime);
		values.put("task_display_in_ui", task.displayInUi ? 1 : 0);
		values.put("task_date_completed", task.dateCompleted);
		values.put("task_number_open_tasks", task.numberOpenTasks);
		values.put("task_date_added", task.dateAdded);
		values.put("task_day_of_week", task.dayOfWeek);
		values.put("task_latitude", task.latitude);
		values.put("task_longitude", task.longitude);
		values.put("task_time_context", task.timeContext);
		values.put("processed_state", task.processedState.getCode());

		// Now update the task as necessary
		// and update the search index
		db.update("task", values,
				"_id=" + Long.toString(task.id), null);
		// Cleared so that only the search columns go into the fts_task update.
		values.clear();
		values.put("task_title", task.title.toLowerCase());
		values.put("task_description", task.description.toLowerCase());
		// rowid refers to the same row that insert created through docid, and it is rewritten with
		// the same id.
		values.put("rowid", task.id);
		// The row counts returned by both updates are ignored, so an id with no matching row
		// changes nothing without any signal.
		db.update("fts_task", values,
				"rowid=" + Long.toString(task.id), null);
		db.close();
	}

	/**
	 * Saves an existing task. Completed tasks are updated with the
	 * processed state check, other tasks are reset to an unprocessed state.
	 * @param task the task to save
	 */
	public void save(Task task) {
        // DONE tasks go through update and its processed-state rules. Any other status is forced
        // to NA and written with the same column set. For example, an INPROGRESS task in state YES
        // is stored as NA; once it is saved as DONE, update turns that NA into NO.
        if (task.status == TaskStatus.DONE) {
            update(task);
        }
        else {
            // This overwrite happens before the values are built, so the caller's Task object also
            // ends up at NA.
            task.processedState = TripStatus.NA;

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("_id", task.id);
            values.put("task_description", task.description);
            values.put("course_id", task.courseId);
            values.put("course_id_ordered", task.courseIdOrdered);
            values.put("task_status", task.status.getCode());
            values.put("task_priority", task.priority.getCode());
            values.put("task_title", task.title);
            values.put("task_acutal_time", task.getActualTime());
            values.put("task_estimated_time", task.getEstimatedTime());
            values.put("task_estimated_months", task.estimatedMonths);
            values.put("task_estimated_weeks", task.estimatedWeeks);
            values.put("task_estimated_days", task.estimatedDays);
            values.put("task_estimated_hours", task.estimatedHours);
            values.put("task_estimated_minutes", task.estimatedMinutes);
            values.put("task_actual_months", task.actualMonths);
            values.put("task_actual_weeks", task.actualWeeks);
            values.put("task_actual_days", task.actualDays);
            values.put("task_actual_hours", task.actualHours);
            values.put("task_actual_minutes", task.actualMinutes);
            values.put("task_predicted_time", task.predictedTime);
            values.put("task_display_in_ui", task.displayInUi ? 1 : 0);
            values.put("task_date_completed", task.dateCompleted);
            values.put("task_number_open_tasks", task.numberOpenTasks);
            values.put("task_date_added", task.dateAdded);
            values.put("task_day_of_week", task.dayOfWeek);
            values.put("task_latitude", task.latitude);
            values.put("task_longitude", task.longitude);
            values.put("task_time_context", task.timeContext);
            values.put("processed_state", task.processedState.getCode());

            // Now update the task as necessary
            // and update the search index
            db.update("task", values,
                    "_id=" + Long.toString(task.id), null);
            // As in update, the values are reused for the search row after the task row has been
            // written.
            values.clear();
            values.put("task_title", task.title.toLowerCase());
            values.put("task_description", task.description.toLowerCase());
            values.put("rowid", task.id);
            db.update("fts_task", values,
                    "rowid=" + Long.toString(task.id), null);
            // As in update, both update results are ignored.
            db.close();
        }
	}


	/**
     * Delete a task from the database
     * @param task the task to remove
     */
	public boolean delete(Task task) {
        // Starts as true; the hide path below never changes it, so hiding always reports success.
        boolean isTaskDeleted = true;
		// Tasks still waiting to be processed are only hidden from the UI
		if (task.processedState == TripStatus.NO) {
			// The row stays in both tables with state NO, because update leaves NO unchanged. The
			// filtered lists skip it, but the counters, getTasksByCourse and
			// getTasksByProcessedState still include it.
			task.displayInUi = false;
			this.update(task);
		}
		else {
			// Any state other than NO, such as YES or NA, removes the task row and its search row
			// for good.
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			// db.delete returns the number of task rows removed, which is 0 when no row has this
			// id.
			long deleted = db.delete(
					"task",
					"_id=" + Long.toString(task.id),
					null);

			// The search row is removed by the same id, and its result is not checked.
			db.delete(
					"fts_task",
					"rowid=" + Long.toString(task.id),
					null
			);
			db.close();
			// The result reports only whether the task row was removed; for example, deleting an
			// id that is already gone returns false.
			if (deleted == 0) {
                isTaskDeleted = false;
            }
        }
        return isTaskDeleted;
    }
}
