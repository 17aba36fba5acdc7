// Stand-in of the host's component model for this project: not the project's code.
package javax.baja.sys;

/**
 * Information passed along with a call.
 */
public interface Context
{
}
