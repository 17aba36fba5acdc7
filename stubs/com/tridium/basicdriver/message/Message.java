// Stand-in of the host's driver framework for this project: not the project's code.
package com.tridium.basicdriver.message;

import java.io.OutputStream;

/**
 * A message on the line; the received message whose tag equals a request's tag answers it.
 */
public class Message
{
  public Object getTag() { return tag; }

  public void setTag(Object tag) { this.tag = tag; }

  public void write(OutputStream out) { }

  public Message toResponse(ReceivedMessage msg) { return msg; }

  private Object tag;
}
