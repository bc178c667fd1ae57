/*
 * Class with only a public no-argument constructor and no state.
 */
package garteto.model2;

public class EmptyModel {

    public EmptyModel() {
    }

}
