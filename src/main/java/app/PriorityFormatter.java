/*
 * Turns a task's priority into the label shown to the user.
 */
package app;

import android.support.annotation.NonNull;

import app.db.task.Task;

public class PriorityFormatter {

    @NonNull
    public static String priorityLabel(Task taskData) {
        String dropdownText;
        switch(taskData.priority) {
            case LOW:     dropdownText = "Low";     break;
            case NORMAL:  dropdownText = "Normal";  break;
            case HIGH:    dropdownText = "High";    break;
            case HIGHEST: dropdownText = "Highest"; break;
            // Any value outside the four listed falls back to "Normal"; a null priority throws at
            // the switch instead.
            default:      dropdownText = "Normal";  break;
        }
        return dropdownText;
    }
}
