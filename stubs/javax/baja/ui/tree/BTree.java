// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.tree;

import java.util.ArrayList;

import javax.baja.sys.BObject;
import javax.baja.ui.BWidget;
import javax.baja.ui.Console;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.transfer.SimpleDragRenderer;
import javax.baja.ui.transfer.TransferEnvelope;

/** Its roots, numbered: n=1,2 selects roots 1 and 2, pressing it starts a drag, printed. */
public class BTree
  extends BWidget
{
  public void setMultipleSelection(boolean b) {}

  public void setModel(TreeModel m) { model = m; }

  public TreeModel getModel() { return model; }

  public Selection getSelection() { return selection; }

  public void mouseDragStarted(BMouseEvent event) {}

  /**
   * This stub prints the drag's text and a tree for each marked object instead of starting a
   * drag-and-drop transfer as the real toolkit's tree does.
   */
  public void startDrag(BMouseEvent event, TransferEnvelope envelope, SimpleDragRenderer renderer)
  {
    System.out.println("Drag \"" + renderer.getText() + "\":");
    for (BObject o : envelope.getMark().getObjects()) Console.printTree((BWidget)o, "  ");
  }

  protected String consoleText()
  {
    StringBuilder sb = new StringBuilder(super.consoleText());
    for (int i=0; i<model.getRootCount(); ++i)
    {
      TreeNode n = model.getRoot(i);
      sb.append('\n').append(i + 1).append(' ').append(n.getText()).append(selection.nodes.contains(n) ? " (selected)" : "");
    }
    return sb.toString();
  }

  protected boolean isUsable() { return isEnabled(); }

  protected void type(String s)
  {
    selection.nodes.clear();
    for (String i : s.split(","))
      if (!i.isBlank()) selection.nodes.add(model.getRoot(Integer.parseInt(i.trim()) - 1));
  }

  protected void press() { mouseDragStarted(new BMouseEvent()); }

  public static class Selection
  {
    public TreeNode[] getNodes() { return nodes.toArray(new TreeNode[0]); }

    private final ArrayList<TreeNode> nodes = new ArrayList<>();
  }

  private TreeModel model;
  private final Selection selection = new Selection();
}
