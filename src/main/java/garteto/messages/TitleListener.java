/*
 * Callback for changes to a displayed title and subtitle.
 */
package garteto.messages;

public interface TitleListener {

    void onTitleChanged(String title);

    void onSubtitleChanged(String subtitle);

}
