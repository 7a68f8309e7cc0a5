package app.db.subject;

/**
 * A subject that courses belong to; nameLower is the name in lower case.
 */
public class Subject {
    public long subjectId;
    public String name;
    public String nameLower;

    public Subject() {
        subjectId = 0;
        name = "";
        nameLower = "";
    }
}
