// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.tree;

import javax.baja.gx.BImage;

/** Nothing is laid out, so every node sits at 0,0. */
public abstract class TreeNode
{
  public TreeNode(TreeModel model) {}

  public abstract String getText();

  public abstract BImage getIcon();

  public abstract int getChildCount();

  public abstract TreeNode getChild(int index);

  public double getX() { return 0; }

  public double getY() { return 0; }
}
