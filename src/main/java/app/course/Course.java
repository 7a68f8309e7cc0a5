/*
 * Holds one course row; a new instance defaults to visible, ids 0, position 0 and an empty course
 * number.
 */
package app.course;

public class Course {
    public boolean displayInUi;
    public long orderPosition;
    public long subjectId;
    public long courseId;
    public String courseNumber;

    public Course() {
        displayInUi = true;
        subjectId = 0;
        courseId = 0;
        courseNumber = "";
        orderPosition = 0;
    }
}
