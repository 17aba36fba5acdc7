// Stand-in of the host's logging for this project: not the project's code.
package javax.baja.log;

import java.util.HashMap;

/**
 * A named log: messages go to standard output, errors to standard error, traces only where the
 * system property log.<name> is "trace".
 */
public class Log
{
  public static synchronized Log getLog(String name)
  {
    Log log = logs.get(name);
    if (log == null) logs.put(name, log = new Log(name));
    return log;
  }

  private Log(String name) { this.name = name; }

  public String getLogName() { return name; }

  public boolean isTraceOn() { return "trace".equals(System.getProperty("log." + name)); }

  public void trace(String msg)
  {
    if (isTraceOn()) System.out.println(name + " TRACE " + msg);
  }

  public void message(String msg) { System.out.println(name + ": " + msg); }

  public void error(String msg) { error(msg, null); }

  public void error(String msg, Throwable e)
  {
    System.err.println(name + " ERROR " + msg);
    if (e != null) e.printStackTrace();
  }

  private static final HashMap<String, Log> logs = new HashMap<>();
  private final String name;
}
