package app.db.task;

/**
 * Stored by code, and read back as values()[code], so each code is the constant's ordinal.
 */
public enum TaskStatus {
    INPROGRESS(0),
    TODO(1),
    DONE(2);
    private int code;

    private TaskStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
