package garteto.model;

/**
 * Whether a stored profile holds the server's full data or is only a placeholder made from a
 * conversation notification. Rows store the constant name in the status column.
 */
public enum ProfileFilter {
    COMPLETED,
    NOT_COMPLETED
}
