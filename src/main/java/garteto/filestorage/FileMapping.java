/*
 * Pairs a fileId with a localIdentifier. FileMappingDao_Impl writes and reads both values as the
 * two columns of file_mapping.
 */
package garteto.filestorage;

public class FileMapping {

  public String fileId;

  public String localIdentifier;

  public FileMapping(String fileId, String localIdentifier) {
    this.fileId = fileId;
    this.localIdentifier = localIdentifier;
  }
}
