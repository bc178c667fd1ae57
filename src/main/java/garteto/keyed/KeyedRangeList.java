package garteto.keyed;

import java.util.ArrayList;
import java.util.List;

/**
 * Ranges are appended in call order with no check that start precedes end; getRanges returns the
 * live list.
 */
public class KeyedRangeList
{
  private final List<Range> ranges = new ArrayList();
  private final String key;
  
  public KeyedRangeList(String key)
  {
    this.key = key;
  }
  
  public KeyedRangeList(String key, long start, long end)
  {
    this(key);
    addRange(start, end);
  }
  
  public void addRange(long start, long end)
  {
    ranges.add(new Range(start, end));
  }
  
  public String getKey()
  {
    return key;
  }
  
  public List<Range> getRanges()
  {
    return ranges;
  }
}
