package garteto.model;

/**
 * Marks a reply to a pay call: ApiResponse holds it as the confirmation payload, and the result
 * itself travels as the reply's key/value items.
 */
public final class ConfirmationData {
}
