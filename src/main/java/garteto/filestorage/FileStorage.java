package garteto.filestorage;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import garteto.format.FileUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps files by name directly inside one directory.
 */
public class FileStorage {

  private static final Logger logger = LoggerFactory.getLogger(FileStorage.class);

  private File directory;

  public FileStorage(File file) {
    this.directory = file;
  }

  /**
   * @param fileName name of the file
   *
   * @return the file if it exists and is readable, otherwise null
   */
  public File getFile(String fileName) {
    // A missing file and an unreadable one both yield null, so callers cannot tell them apart.
    File target = new File(directory, fileName);
    if (target.exists() && target.canRead()) {
      return target;
    }
    return null;
  }

  /**
   * Deletes the storage directory.
   */
  public boolean deleteDirectory() {
    try {
      // File.delete removes only an empty directory, so this returns false while files remain
      // inside.
      return directory.delete();
    } catch (Exception e) {
      logger.error("can't deleteChannel local files", e);
      return false;
    }
  }

  /**
   * @param fileName name of the file to save
   * @param data contents of the file
   *
   * @return the saved file
   */
  public File saveFile(String fileName, byte[] data) throws IOException {
    // A failed mkdirs is only logged, and the write is still attempted.
    if (!directory.exists() && !directory.mkdirs()) {
      logger.error("can't create app directory in storage!");
    }
    File newFile = new File(directory, fileName);
    FileUtils.saveBytes(data, newFile);
    return newFile;
  }

  /**
   * @param fileName name of the file to delete
   *
   * @return true if is deleted successfully
   */
  public boolean deleteFile(String fileName) {
    File targetFile = new File(directory, fileName);
    // Returns false both when the file is missing and when deletion fails.
    if (targetFile.exists()) {
      return targetFile.delete();
    }
    return false;
  }

  /**
   * Saves data to a file with the given name.
   *
   * @param fileName name of the file.
   * @param data contents of the file
   * @return File object of the file.
   * @throws IOException if writing the file fails.
   */
  public File storeFile(String fileName, byte[] data) throws IOException {
    return saveFile(fileName, data);
  }

  /**
   * Saves data to a file with a random name.
   *
   * @param data contents of the file
   * @return File object of the file.
   * @throws IOException if writing the file fails.
   */
  public File saveRandomFile(byte[] data) throws IOException {
    // A random UUID string is 36 characters in 8-4-4-4-12 hex groups, which makes clashes with
    // existing names very unlikely. Read the name back from the returned File.
    return storeFile(UUID.randomUUID().toString(), data);
  }
}
