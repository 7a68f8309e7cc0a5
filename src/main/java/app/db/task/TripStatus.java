package app.db.task;

/**
 * Whether a task has been learned from by the predictor: NA not yet due, NO waiting, YES done.
 * Stored by code, and read back as values()[code].
 */
public enum TripStatus {
    NA(0),
    NO(1),
    YES(2);
    private int code;

    private TripStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
