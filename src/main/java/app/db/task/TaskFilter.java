/*
 * Keeps the task-list filter as mutable fields: a course id, sets of statuses and priorities, and
 * search text. Setters and add/remove change that state, and clear resets all of it. The
 * get...Filter methods turn the state into strings for TaskDao. Because the sets are EnumSets,
 * adding a value twice has no effect.
 */
package app.db.task;

import java.util.EnumSet;

/**
 * What the task lists are narrowed by. Each get...Filter gives the SQL piece TaskDao appends, or
 * the literal "" when that part is not set, since TaskDao compares with != "".
 */
public class TaskFilter {
    /**
     * 0 means all courses.
     */
    private long courseId = 0;
    /**
     * EnumSet iterates in declaration order, so codeList output is sorted. For example, {DONE,
     * INPROGRESS} gives "(0, 2)".
     */
    private EnumSet<TaskStatus> statuses = EnumSet.noneOf(TaskStatus.class);
    private EnumSet<TaskPriority> priorities = EnumSet.noneOf(TaskPriority.class);
    private String searchText = "";

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setSearchQuery(String searchText) {
        this.searchText = searchText;
    }

    public boolean hasStatus(TaskStatus status) {
        return statuses.contains(status);
    }

    public void addStatus(TaskStatus status) {
        statuses.add(status);
    }

    public void removeStatus(TaskStatus status) {
        statuses.remove(status);
    }

    public boolean hasPriority(TaskPriority priority) {
        return priorities.contains(priority);
    }

    public void addPriority(TaskPriority priority) {
        priorities.add(priority);
    }

    public void removePriority(TaskPriority priority) {
        priorities.remove(priority);
    }

    public void clear() {
        courseId = 0;
        statuses.clear();
        priorities.clear();
        // Reuses clearSearch so both reset paths leave the same search text.
        clearSearch();
    }

    public void clearSearch() {
        searchText = "";
    }

    public String getCourseFilter() {
        // Any other id is returned as its decimal text; for example, 12 gives "12".
        if (courseId == 0) return "";
        return Long.toString(courseId);
    }

    public String getStatusFilter() {
        return codeList(statuses);
    }

    public String getPriorityFilter() {
        return codeList(priorities);
    }

    /**
     * "(0, 1)" for the set's codes, which are their ordinals.
     */
    private static String codeList(EnumSet<?> values) {
        if (values.isEmpty()) return "";
        StringBuilder codes = new StringBuilder();
        for (Enum<?> value : values) {
            // The first code opens with "(" and each later one is preceded by ", ". For example,
            // {HIGH, LOW} builds "(1", then "(1, 3", and the closing ")" completes it.
            codes.append(codes.length() == 0 ? "(" : ", ").append(value.ordinal());
        }
        return codes.append(")").toString();
    }

    public String getFilterText() {
        // setSearchQuery must not be given null, since isEmpty would then throw.
        if (searchText.isEmpty()) return "";
        return searchText;
    }
}
