// Stand-in of the host's driver framework for this project: not the project's code.
package com.tridium.basicdriver.message;

public class ReceivedMessage
  extends Message
{
}
