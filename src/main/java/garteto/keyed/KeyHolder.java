/*
 * Holds one string key, fixed at construction and read back unchanged.
 */
package garteto.keyed;

public class KeyHolder
{
  private final String key;
  
  public KeyHolder(String key)
  {
    this.key = key;
  }
  
  public String getKey()
  {
    return key;
  }
}
