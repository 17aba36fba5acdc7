// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.list;

public interface ListModel
{
  int getItemCount();

  Object getItem(int index);
}
