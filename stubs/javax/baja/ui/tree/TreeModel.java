// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.tree;

public interface TreeModel
{
  int getRootCount();

  TreeNode getRoot(int index);
}
