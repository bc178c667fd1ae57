// Stand-in for Android-FilePicker (droidninja.filepicker, not served here): only the members the app calls.
package droidninja.filepicker.models;

/**
 * A picked document, known by its file name.
 */
public class Document {
    private final String name;

    public Document(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
