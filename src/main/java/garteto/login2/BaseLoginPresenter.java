/*
 * Shared base for login presenters: it holds six dependencies filled in by field injection and
 * offers small queries over them. Connection state and the user id come from the connector, stored
 * messages come from the message store, and local files come from either a path on the message or
 * the file storage. Injected fields are null until injection runs, so none of these methods may be
 * called before then.
 */
package garteto.login2;

import im.bato.BatoConnector;
import im.bato.common.database.AppDatabase2;

import java.io.File;

import javax.inject.Inject;

import garteto.profile.AvatarDao;
import garteto.profile.ProfileDao;
import garteto.format.StringUtils;
import garteto.model3.Message;
import garteto.filestorage.FileStorage;
import garteto.data2.MessageStore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseLoginPresenter {
    @Inject
    protected BatoConnector client;
    @Inject
    protected ProfileDao settings;
    @Inject
    protected AvatarDao preferences;
    @Inject
    protected FileStorage storage;
    @Inject
    protected MessageStore repository;
    @Inject
    protected AppDatabase2 database;
    /**
     * Named after the runtime subclass, so log lines from a LoginPresenter carry that class name.
     */
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    public String getUserId() {
        return client.onConnected();
    }

    /**
     * Tries message.localFileUrl as a readable file path first, then a storage lookup by fileId; returns
     * null when neither yields a file.
     */
    public File findLocalFile(final Message message) {
        if (StringUtils.isNotBlank(message.localFileUrl)) {
            File file = new File(message.localFileUrl);
            if (file.exists() && file.isFile() && file.canRead())
                return file;
        }
        if (StringUtils.isNotBlank(message.fileId)) {
            File file = storage.getFile(message.fileId);
            if (file != null)
                return file;
        }
        return null;
    }

    public Message loadItem(String uid) {
        return repository.getByUid(uid);
    }

    public boolean isLoggedIn() {
        return client.isConnected();
    }

}
