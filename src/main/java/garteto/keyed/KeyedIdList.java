/*
 * Pairs a fixed string key with a list of long ids that grows through addId; the second
 * constructor starts it with one id, and getIds returns the live list.
 */
package garteto.keyed;

import java.util.ArrayList;
import java.util.List;

public class KeyedIdList
{
  private final List<Long> ids = new ArrayList();
  private final String key;
  
  public KeyedIdList(String key)
  {
    this.key = key;
  }
  
  public KeyedIdList(String key, long id)
  {
    this(key);
    ids.add(Long.valueOf(id));
  }
  
  public void addId(long id)
  {
    ids.add(Long.valueOf(id));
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
