package app.course;

public class CourseValidator {

    /**
     * True for any non-empty number. A null courseNumber throws.
     */
    public static boolean hasCourseNumber(Course course) {
        return !course.courseNumber.equals("");
    }
}
