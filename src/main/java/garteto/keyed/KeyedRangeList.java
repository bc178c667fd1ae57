package garteto.keyed;

import java.util.ArrayList;
import java.util.List;

import garteto.entry.MessageEntry;

/**
 * Ranges are appended in call order with no check that start precedes end; getRanges returns the
 * live list.
 */
public class KeyedRangeList
{
  private final List<MessageEntry> ranges = new ArrayList();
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
    // A range runs from a message's old local id to its new one: the entry names the new id and
    // keeps the old one as the reference of the row it replaces.
    ranges.add(new MessageEntry(end, start));
  }
  
  public String getKey()
  {
    return key;
  }
  
  public List<MessageEntry> getRanges()
  {
    return ranges;
  }
}
