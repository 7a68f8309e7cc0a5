/*
 * Builds display strings for a task's estimated, actual and predicted durations. The estimated and
 * actual formatters share one scheme: they pick the largest unit with a positive count, fold the
 * smaller units into it as fractions, and print the total with two decimals and a singular or
 * plural unit name. The predicted formatter works from a single minute count and picks the unit by
 * threshold.
 */
package app;

import android.support.annotation.NonNull;

import java.text.DecimalFormat;

import app.db.task.Task;

public class TimeFormatter {

    @NonNull
    public static String formatEstimatedTime(Task task) {
        // The pattern prints exactly two decimals, so 1.5 becomes "1.50".
        DecimalFormat formatter = new DecimalFormat("#.00");
        String result = "";

        double months = task.estimatedMonths;
        double weeks = task.estimatedWeeks;
        double days = task.estimatedDays;
        double hours = task.estimatedHours;
        double minutes = task.estimatedMinutes;

        // Case 1: Format only in terms of months
        if (months > 0.0) {
            // A month counts as 4 weeks, 30 days, 720 hours or 43200 minutes; for example 1 month
            // and 2 weeks gives 1 + 2/4 = 1.5, shown as "1.50 Months".
            months += weeks / 4.0;
            months += days / 30.0;
            months += hours / 720.0;
            months += minutes / 43200.0;

            // The singular name is used only when the folded total is exactly 1.0, so any added
            // fraction makes it plural.
            if (months == 1.0) {
                result = formatter.format(months) + " Month";
            } else {
                result = formatter.format(months) + " Months";
            }
            return result;
        }

        // Case 2: Format only in terms of weeks
        if (weeks > 0.0) {
            // A week counts as 7 days, 168 hours or 10080 minutes; 1 week and 7 days gives 2.0,
            // shown as "2.00 Weeks".
            weeks += days / 7.0;
            weeks += hours / 168.0;
            weeks += minutes / 10080.0;

            if (weeks == 1.0) {
                result = formatter.format(weeks) + " Week";
            } else {
                result = formatter.format(weeks) + " Weeks";
            }
            return result;
        }

        // Case 3: Format only in terms of days
        if (days > 0.0) {
            // A day counts as 24 hours or 1440 minutes; 1 day and 12 hours gives 1.5, shown as
            // "1.50 Days".
            days += hours / 24.0;
            days += minutes / 1440.0;

            if (days == 1.0) {
                result = formatter.format(days) + " Day";
            } else {
                result = formatter.format(days) + " Days";
            }
            return result;
        }

        // Case 4: Format only in terms of hours
        if (hours > 0.0) {
            hours += minutes / 60.0;

            if (hours == 1.0) {
                result = formatter.format(hours) + " Hour";
            } else {
                result = formatter.format(hours) + " Hours";
            }
            return result;
        }

        // Case 5: Format only in terms of minutes
        if (minutes > 0.0) {
            // Minutes alone print as a whole number taken from the original field, with no
            // decimals, e.g. "30 Minutes".
            if (minutes == 1.0) {
                result = Long.toString(task.estimatedMinutes) + " Minute";
            } else {
                result = Long.toString(task.estimatedMinutes) + " Minutes";
            }
            return result;
        }

        // Reached when no unit is positive, for example when all are zero, and returns the empty
        // string.
        return result;
    }

    /**
     * Applies the same unit folding and wording as formatEstimatedTime to the actual-time fields.
     */
    @NonNull
    public static String formatActualTime(Task task) {
        DecimalFormat formatter = new DecimalFormat("#.00");
        String result = "";

        double months = task.actualMonths;
        double weeks = task.actualWeeks;
        double days = task.actualDays;
        double hours = task.actualHours;
        double minutes = task.actualMinutes;

        // Case 1: Format only in terms of months
        if (months > 0.0) {
            months += weeks / 4.0;
            months += days / 30.0;
            months += hours / 720.0;
            months += minutes / 43200.0;

            if (months == 1.0) {
                result = formatter.format(months) + " Month";
            } else {
                result = formatter.format(months) + " Months";
            }
            return result;
        }

        // Case 2: Format only in terms of weeks
        if (weeks > 0.0) {
            weeks += days / 7.0;
            weeks += hours / 168.0;
            weeks += minutes / 10080.0;

            if (weeks == 1.0) {
                result = formatter.format(weeks) + " Week";
            } else {
                result = formatter.format(weeks) + " Weeks";
            }
            return result;
        }

        // Case 3: Format only in terms of days
        if (days > 0.0) {
            days += hours / 24.0;
            days += minutes / 1440.0;

            if (days == 1.0) {
                result = formatter.format(days) + " Day";
            } else {
                result = formatter.format(days) + " Days";
            }
            return result;
        }

        // Case 4: Format only in terms of hours
        if (hours > 0.0) {
            hours += minutes / 60.0;

            if (hours == 1.0) {
                result = formatter.format(hours) + " Hour";
            } else {
                result = formatter.format(hours) + " Hours";
            }
            return result;
        }

        // Case 5: Format only in terms of minutes
        if (minutes > 0.0) {
            if (minutes == 1.0) {
                result = Long.toString(task.actualMinutes) + " Minute";
            } else {
                result = Long.toString(task.actualMinutes) + " Minutes";
            }
            return result;
        }

        return result;
    }

    @NonNull
    public static String formatPredictedTime(Task t) {
        // The predicted time is a single count of minutes; thresholds of 43200, 10080, 1440 and 60
        // pick months, weeks, days or hours, e.g. 20160 gives "2.00 Weeks".
        double time = t.predictedTime;
        DecimalFormat formatter = new DecimalFormat("#.00");

        if(time >= 43200) {
            // Since predictedTime is a whole number, this difference test holds only when time is
            // exactly 43200.
            if(Math.abs(time - 43200) < 1e-323) {
                return "1.00 Month";
            }
            return formatter.format(time / 43200) + " Months";
        } else if (time >= 10080) {
            if(Math.abs(time - 10080) < 1e-323) {
                return "1.00 Week";
            }
            return formatter.format(time / 10080) + " Weeks";
        } else if (time >= 1440) {
            if(Math.abs(time - 1440) < 1e-323) {
                return "1.00 Day";
            }
            return formatter.format(time / 1440) + " Days";
        } else if (time >= 60) {
            // With time at least 60 here, this test holds only at exactly 60.
            if(time - 60 < 1e-323) {
                return "1.00 Hour";
            }
            return formatter.format(time / 60) + " Hours";
        } else if (time == 1) {
            return "1.00 Minute";
        } else {
            return Long.toString(t.predictedTime) + " Minutes";
        }
    }
}
