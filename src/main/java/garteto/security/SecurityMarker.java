/*
 * Empty final class with no members, so there is nothing on it for other code to call.
 */
package garteto.security;

public final class SecurityMarker
{
}
