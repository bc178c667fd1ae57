/*
 * Pairs a string key with a long timestamp; both are fixed at construction and have no setters.
 */
package garteto.keyed;

public class KeyedTimestamp
{
  private final String key;
  private final long timestamp;
  
  public KeyedTimestamp(String key, long timestamp)
  {
    this.key = key;
    this.timestamp = timestamp;
  }
  
  public String getKey()
  {
    return key;
  }
  
  public long getTimestamp()
  {
    return timestamp;
  }
}
