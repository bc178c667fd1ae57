/*
 * Callbacks a conversation loader reports to: progress, each loaded file, completion.
 */
package im.bato.conversation.loader;

import java.io.File;

public interface ConversationLoadListener {
	void onLoadComplete();
	void onLoadProgress(int progress);
	void onFileLoaded(File file);
}
