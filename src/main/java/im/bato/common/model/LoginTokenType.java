/*
 * Enumerates the login token kinds: BATO and GOOGLE.
 */
package im.bato.common.model;

public enum LoginTokenType {
    BATO,
    GOOGLE
}
