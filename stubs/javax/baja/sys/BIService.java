// Stand-in of the host's component model for this project: not the project's code.
package javax.baja.sys;

/**
 * A component that the station finds by type with Sys.getService.
 */
public interface BIService
{
  public Type[] getServiceTypes();

  public void serviceStarted() throws Exception;

  public void serviceStopped() throws Exception;
}
