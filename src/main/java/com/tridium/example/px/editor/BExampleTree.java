package com.tridium.example.px.editor;

import com.tridium.ui.theme.Theme;

import javax.baja.gx.BColor;
import javax.baja.gx.BImage;
import javax.baja.gx.BPen;
import javax.baja.gx.BPolygonGeom;
import javax.baja.gx.BRectGeom;
import javax.baja.px.editor.BPxEditor;
import javax.baja.space.Mark;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.shape.BPolygon;
import javax.baja.ui.shape.BRect;
import javax.baja.ui.transfer.SimpleDragRenderer;
import javax.baja.ui.transfer.TransferEnvelope;
import javax.baja.ui.tree.BTree;
import javax.baja.ui.tree.TreeModel;
import javax.baja.ui.tree.TreeNode;

/**
 * Example tree of widgets for drag and drop
 */
public class BExampleTree
  extends BTree
{

////////////////////////////////////////////////////////////////
// Construction
////////////////////////////////////////////////////////////////

  public BExampleTree(BPxEditor editor)
  {
    this.editor = editor;
    setMultipleSelection(true);

    // create the tree model
    setModel(
      new TreeModel()
      {
        // The nodes field is read on each call rather than captured, so the array can be assigned
        // after setModel below.
        public final int getRootCount()
        {
          return nodes.length;
        }

        public final TreeNode getRoot(int i)
        {
          return nodes[i];
        }
      }
    );

    // create the 2 nodes to display
    nodes = new TreeNode[]
    {
      // Purple Square
      new Node("Purple Square",
               BImage.make(BIcon.std("shapes/squarePurple.png")),
               new BRect(BRectGeom.make("0,0,100,100"),
                         BColor.make("purple").toBrush(),
                         BColor.make("black").toBrush(),
                         BPen.DEFAULT)),

      // Green Triangle
      new Node("Green Triangle",
               BImage.make(BIcon.std("shapes/triangleGreen.png")),
               new BPolygon(BPolygonGeom.make("50.0,0.0 0.0,100.0 100.0,100.0"),
                            BColor.make("green").toBrush(),
                            BColor.make("black").toBrush(),
                            BPen.DEFAULT))
    };
  }

////////////////////////////////////////////////////////////////
// TreeNode
////////////////////////////////////////////////////////////////

  private class Node
    extends TreeNode
  {

    private Node(String text, BImage icon, BWidget widget)
    {
      // Needs getModel() to already return the tree's model, so nodes must be built after setModel
      // in the constructor.
      super(BExampleTree.this.getModel());
      this.text   = text;
      this.icon   = icon;
      this.widget = widget;
    }

    public String  getText()              { return text; }
    public BImage  getIcon()              { return icon; }
    public int     getChildCount()        { return 0; }
    /**
     * Every node is a leaf (zero children), so no valid index exists.
     */
    public TreeNode getChild(int i)       { throw new IllegalStateException(); }

    private final String  text;
    private final BImage  icon;
    private final BWidget widget;
  }

////////////////////////////////////////////////////////////////
// Event Handlers
////////////////////////////////////////////////////////////////

  /**
   * Drag and drop implementation -- drag widget(s) into the
   * PxView to place them onto the current folio at the
   * drop point.
   */
  public void mouseDragStarted(BMouseEvent event)
  {
    // cache away the mouse down point for the drag renderer
    double xMouse = event.getX();
    double yMouse = event.getY();

    // check which nodes are selected
    TreeNode[] nodes = getSelection().getNodes();
    // With nothing selected, no drag starts.
    if (nodes.length == 0) return;

    // create a the list of widgets to drag
    BWidget[] widgets = new BWidget[nodes.length];
    // The cast holds because every root is a Node and nodes have no children. Each selected node's
    // widget goes through editor.cloneWidget rather than being placed in the drag data directly.
    for(int i=0; i<nodes.length; ++i)
      widgets[i] = editor.cloneWidget(((Node)nodes[i]).widget);

    // create a drag renderer to match the first selected node
    TreeNode node = nodes[0];
    // When several nodes are selected, the drag image still shows only the first one's icon and
    // text.
    SimpleDragRenderer renderer =
      new SimpleDragRenderer(node.getIcon(), node.getText());
    renderer.font =
      Theme.tree().getFont(null);
    // Lines the dragged label up with the node's text under the cursor. For example, node x 20,
    // expander width 12 and mouse x 50 give 20 + 12 + 4 - 50 = -14.
    renderer.xCursorOffset =
      node.getX() + Theme.tree().getExpanderWidth() + 4 - xMouse;
    renderer.yCursorOffset =
      node.getY() - yMouse;

    // initiate drag with a paste data envelope
    Mark data = new Mark(widgets);
    // All cloned widgets travel in one Mark, so a multi-selection drops together.
    TransferEnvelope envelope = TransferEnvelope.make(data);
    startDrag(event, envelope, renderer);
  }

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  private BPxEditor editor;
  private TreeNode[] nodes;

////////////////////////////////////////////////////////////////
// Type Reflection
////////////////////////////////////////////////////////////////

  /**
   * Get the type of this instance.
   */
  public Type getType() { return TYPE; }

  /** Type management */
  public static final Type TYPE = Sys.loadType(BExampleTree.class);
}
