/*
 * Pairs a string key with a list of long ids, both fixed at construction and returned as given.
 */
package garteto.keyed;

import java.util.List;

public class KeyedIds
{
  private final List<Long> ids;
  private final String key;
  
  public KeyedIds(String key, List<Long> ids)
  {
    this.key = key;
    this.ids = ids;
  }
  
  public List<Long> getIds()
  {
    return ids;
  }
  
  public String getKey()
  {
    return key;
  }
}
