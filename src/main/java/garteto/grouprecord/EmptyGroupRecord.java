/*
 * Declares no fields or methods, so its instances carry no data.
 */
package garteto.grouprecord;

public class EmptyGroupRecord {
}
