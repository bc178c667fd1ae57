/*
 * Observable state for one target message, usually an audio message being played. setTarget stores
 * its id and texts and moves the state to 3. Every setState call notifies data-binding observers,
 * so bound views update on state changes.
 */
package garteto.messages;

import androidx.databinding.BaseObservable;

public class MessageState extends BaseObservable {
    private long targetId;
    private String title;
    private String subtitle;
    /**
     * isActive accepts 2 or 3 and isReady only 3; the default of 0 after construction is neither.
     */
    private int state;
    private int mode;
    /**
     * Playback position of the target audio message, in milliseconds.
     */
    private int position;

    public void setTarget(long targetId, String title, String subtitle) {
        this.targetId = targetId;
        this.title = title;
        this.subtitle = subtitle;
        setState(3);
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        notifyChange();
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        // Unlike setState, a change to mode or position does not notify observers.
        this.mode = mode;
    }

    public boolean isActive() {
        return state == 3 || state == 2;
    }

    public boolean isReady() {
        return state == 3;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean matchesId(long id) {
        return this.targetId == id;
    }
}
