// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui;

public class BMenuBar
  extends BWidget
{
}
