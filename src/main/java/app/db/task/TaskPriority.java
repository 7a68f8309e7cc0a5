package app.db.task;

/**
 * Stored by code, and read back as values()[code], so each code is the constant's ordinal.
 */
public enum TaskPriority {
    HIGHEST(0),
    HIGH(1),
    NORMAL(2),
    LOW(3);
    private int code;

    private TaskPriority(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
