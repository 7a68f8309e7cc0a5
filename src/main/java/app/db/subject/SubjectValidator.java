package app.db.subject;

public class SubjectValidator {

    /**
     * True for any non-empty name. A null name throws.
     */
    public static boolean isValid(Subject subject) {
        return !subject.name.equals("");
    }
}
