/*
 * Holds one task's fields. Each time is kept as five parts plus a total in minutes. The totals
 * change only through their setters or recalculateTime, so they stay stale after the parts change
 * until recalculateTime runs.
 */
package app.db.task;

/**
 * A task as TaskDao stores it. Times are kept both as month..minute parts and as totals in
 * minutes, with a month of 43200 minutes.
 */
public class Task {
    public long id;
    public String title;
    public String description;
    public TaskStatus status;
    public TaskPriority priority;
    public long courseId;
    public long courseIdOrdered;
    public int estimatedMonths;
    public int estimatedWeeks;
    public int estimatedDays;
    public int estimatedHours;
    public int estimatedMinutes;
    public int actualMonths;
    public int actualWeeks;
    public int actualDays;
    public int actualHours;
    public int actualMinutes;
    public long predictedTime;
    public boolean displayInUi;
    public long dateCompleted;
    public int numberOpenTasks;
    public int dayOfWeek;
    public long dateAdded;
    public double latitude;
    public double longitude;
    public int timeContext;
    public TripStatus processedState;
    private long estimatedTime;
    private long actualTime;

    /**
     * A new task has no null enum fields, and its numeric fields start at zero.
     */
    public Task() {
        displayInUi = true;
        title = "";
        description = "";
        status = TaskStatus.TODO;
        priority = TaskPriority.NORMAL;
        processedState = TripStatus.NA;
    }

    public long getEstimatedTime() {
        return estimatedTime;
    }

    public void setEstimatedTime(long estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public long getActualTime() {
        return actualTime;
    }

    public void setActualTime(long actualTime) {
        this.actualTime = actualTime;
    }

    /**
     * Recomputes both totals from their month..minute parts.
     */
    public void recalculateTime() {
        estimatedTime = minutes(estimatedMonths, estimatedWeeks, estimatedDays, estimatedHours, estimatedMinutes);
        actualTime = minutes(actualMonths, actualWeeks, actualDays, actualHours, actualMinutes);
    }

    private static long minutes(int months, int weeks, int days, int hours, int minutes) {
        // The L constants make each product a long, so large int parts do not overflow int. For
        // example, 1 week, 2 days, 3 hours and 4 minutes give 10080 + 2880 + 180 + 4 = 13144.
        return months * 43200L + weeks * 10080L + days * 1440L + hours * 60L + minutes;
    }
}
