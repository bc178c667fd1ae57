/*
 * Stateless class; its instances carry no data, only their type.
 */
package garteto.model2;

public class EmptyResult {

    public EmptyResult() {
    }

}
