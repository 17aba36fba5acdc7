// Stand-in of the host's workbench for this project: not the project's code.
package javax.baja.workbench.view;

public interface BIWbViewExporter
{
}
