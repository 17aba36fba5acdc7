// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui;

/**
 * What a command leaves behind.
 */
public interface CommandArtifact
{
}
