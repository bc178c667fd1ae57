/*
 * Converts between MessageState and its constant name, mapping null to null in both directions.
 */
package garteto.model3;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageStateConverter
{
  private static final Logger log = LoggerFactory.getLogger(MessageStateConverter.class);
  
  private MessageStateConverter()
  {
  }
  
  /**
   * Null or any string that is not an exact constant name gives null, and only the bad string is
   * logged; for example "PERSIST" gives PERSIST but "persist" gives null.
   */
  public static MessageState parseState(String value)
  {
    MessageState state = null;
    if (value != null) {
      try
      {
        state = MessageState.valueOf(value);
        return state;
      }
      catch (Exception e)
      {
        log.error("error converting {} to {}", value, MessageState.class.getSimpleName());
      }
    }
    return null;
  }
  
  /**
   * Returns the enum constant name, the same form parseState accepts back.
   */
  public static String stateName(MessageState state)
  {
    if (state == null) {
      return null;
    }
    return state.name();
  }
}
