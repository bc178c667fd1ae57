/*
 * A title and subtitle row with a mutable selection flag; the three-argument constructor also sets
 * selected, which otherwise starts false.
 */
package garteto.model;

public class ChannelListItem {
    private final String title;
    private final String subtitle;
    private boolean selected;

    public ChannelListItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public ChannelListItem(String title, String subtitle, boolean selected) {
        this(title, subtitle);
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
