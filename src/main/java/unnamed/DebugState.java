package unnamed;

/**
 * Enum declaring different app states
 */
public enum DebugState {
    /**
     * Reordering these constants changes their ordinal() values.
     */
    UNKNOWN, DEBUGABLE, RELEASED;
}
