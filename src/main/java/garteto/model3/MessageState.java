/*
 * Lists the local states of a message and maps a common MessageStatus onto them.
 */
package garteto.model3;

import im.bato.common.model.MessageStatus;

public enum MessageState
{
  NOT_SEND,
  SENDING,
  PERSIST,
  SEEN,
  UPLOADING,
  UNKNOWN,
  FAILED_TO_SEND;
  
  /**
   * Only PERSIST and SEEN carry over by name; every other status becomes UNKNOWN, and a null
   * status throws NullPointerException in the switch.
   */
  public static MessageState fromStatus(MessageStatus status)
  {
    switch (status)
    {
    case PERSIST: 
      return PERSIST;
    case SEEN: 
      return SEEN;
    default: 
      return UNKNOWN;
    }
  }
}
