/*
 * Pairs a string key with a collection of long ids; both are fixed at construction, and getIds
 * returns the given collection itself.
 */
package garteto.keyed;

import java.util.Collection;

public class KeyedCollection
{
  private final Collection<Long> ids;
  private final String key;
  
  public KeyedCollection(String key, Collection<Long> ids)
  {
    this.key = key;
    this.ids = ids;
  }
  
  public Collection<Long> getIds()
  {
    return ids;
  }
  
  public String getKey()
  {
    return key;
  }
}
