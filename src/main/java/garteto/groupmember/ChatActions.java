package garteto.groupmember;

/**
 * Callbacks for the start, success and failure of a load.
 */
public interface ChatActions {

    void onLoadStarted();

    void onLoadSucceeded();

    void onLoadFailed();
}
