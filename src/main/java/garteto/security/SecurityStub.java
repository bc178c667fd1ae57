/*
 * Empty final class that declares no fields, constructors or methods.
 */
package garteto.security;

public final class SecurityStub
{
}
