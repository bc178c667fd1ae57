/*
 * Declares an empty class with no fields or methods.
 */
package garteto.keyed;

public class Sentinel
{
}
