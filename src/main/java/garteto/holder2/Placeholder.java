/*
 * Empty class with no fields, constructors or methods declared.
 */
package garteto.holder2;

public class Placeholder {
}
