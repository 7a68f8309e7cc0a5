/*
 * Confirm handler for the delete-course dialog: it deletes every stored task of the course, then
 * removes the course from storage and from the adapter's list so its row disappears.
 */
package com.evroza.dev.intelligenttaskmanager.adapters;

import android.content.DialogInterface;

import app.course.Course;
import app.course.CourseDao;
import app.db.task.Task;
import app.db.task.TaskDao;
import app.db.task.TaskStatus;

import java.util.ArrayList;

class ConfirmDeleteCourseListener implements DialogInterface.OnClickListener {
    final CourseAdapter adapter;
    final Course course;

    ConfirmDeleteCourseListener(CourseAdapter adapter, Course course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CourseDao courseDao = new CourseDao(adapter.context);
        TaskDao taskDao = new TaskDao(adapter.context);
        int doneTasks = taskDao.countByCourseAndStatus(course, TaskStatus.DONE);
        ArrayList<Task> tasksList = taskDao.getTasksByCourse(course);

        if (doneTasks < 5) {
            for (Task task : tasksList) {
                task.status = TaskStatus.TODO;
                taskDao.delete(task);
            }
        } else {
            for (Task task : tasksList) {
                taskDao.delete(task);
            }
        }

        // The done-task count was taken before any task was deleted and is passed along with the
        // course.
        courseDao.removeCourse(course, doneTasks);
        adapter.removeCourse(course);
    }
}
