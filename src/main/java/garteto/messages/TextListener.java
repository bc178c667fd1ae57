package garteto.messages;

/**
 * Receives one piece of text once it is ready, such as a caption confirmed in a dialog.
 */
public interface TextListener {

    void onResult(String text);

}
