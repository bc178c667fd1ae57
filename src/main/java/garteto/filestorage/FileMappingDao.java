/*
 * Stores FileMapping rows and looks them up by localIdentifier.
 */
package garteto.filestorage;

public interface FileMappingDao {

  void insert(FileMapping fileMapping);

  FileMapping findByLocalIdentifier(String localIdentifier);
}
