/*
 * Converts between MessageType and its constant name, mapping null to null in both directions, so
 * a stored type string round-trips.
 */
package garteto.model3;

import im.bato.common.model.MessageType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageTypeConverter
{
  private static final Logger log = LoggerFactory.getLogger(MessageTypeConverter.class);
  
  private MessageTypeConverter()
  {
  }
  
  /**
   * Null or any string that is not an exact constant name of MessageType gives null; only the
   * non-null bad string is logged, so callers must handle a null result.
   */
  public static MessageType parseType(String value)
  {
    MessageType messageType = null;
    if (value != null) {
      try
      {
        messageType = MessageType.valueOf(value);
        return messageType;
      }
      catch (Exception e)
      {
        log.error("error converting {} to {}", value, MessageType.class.getSimpleName());
      }
    }
    return null;
  }
  
  /**
   * Returns the enum constant name, the same form parseType accepts back.
   */
  public static String typeName(MessageType messageType)
  {
    if (messageType == null) {
      return null;
    }
    return messageType.name();
  }
}
