/*
 * Customizes a PxEditor: it sets the side bars, adds an event count to the status bar, and
 * installs its own editor controller. getSideBars puts the event watcher and a custom palette
 * ahead of one default side bar. getViewStatusBarSupplement registers a listener that raises
 * eventCounter and writes the total into eventField, which the constructor creates and this method
 * places left of the existing supplement. The constructor's controller gives BString values an
 * example cell editor and swaps the BINavNode widget factory for one that asks for label text
 * before inserting labels.
 */
package com.tridium.example.px.editor;

import javax.baja.nav.BINavNode;
import javax.baja.px.editor.BPxEditor;
import javax.baja.px.editor.BPxProfile;
import javax.baja.px.editor.BPxSideBar;
import javax.baja.px.editor.PxEditorController;
import javax.baja.px.editor.event.PxEvent;
import javax.baja.px.editor.event.PxListener;
import javax.baja.px.editor.factory.WidgetFactory;
import javax.baja.px.editor.factory.WidgetInserter;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BLayout;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.workbench.celleditor.BWbCellEditor;

/**
 * BExamplePxProfile is the root profile of the extended PxEditor.
 * We incorporate a few UI enhancements of PxEditor here including
 * a status bar supplement and an event watcher.
 *
 */
public class BExamplePxProfile
  extends BPxProfile
{
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BExamplePxProfile.class);

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////
  
  private int eventCounter;
  private BTextField eventField;
    
////////////////////////////////////////////////////////////////
// BPxProfile
////////////////////////////////////////////////////////////////
  
  public BPxSideBar[] getSideBars(BPxSideBar[] defaults)
  {
    // Needs a defaults array of at least four entries. Only the entry at index 3 is kept.
    return new BPxSideBar[]
    {
      new BExamplePxEventWatcher(getPxEditor()),
      new BExampleSideBarPalette(getPxEditor()),
      defaults[3]
    };
  }

  public BWidget getViewStatusBarSupplement(BWidget existingSupplement)
  {         
    getPxEditor().addPxListener(
      new PxListener()
      {
        public final void pxEvent(PxEvent event)   
        { 
          StringBuffer v = new StringBuffer();
          // The counter is raised before formatting. The first event gives "1 event" and the
          // second gives "2 events".
          v.append(Integer.toString(++eventCounter));
          v.append(" event");
          if (eventCounter != 1) v.append("s");
          eventField.setText(v.toString());
        }
      }
    );    

    BGridPane left = new BGridPane(1);
    left.add("xy", eventField);

    // add event display to existing supplement
    BEdgePane displayPane = new BEdgePane();
    displayPane.setLeft(left);
    // The event count sits on the left and the supplement passed in keeps the right side.
    displayPane.setRight(existingSupplement);
    return displayPane;
  }   

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

  public BExamplePxProfile(BPxEditor pxEditor)
  {
    super(pxEditor);
    eventCounter = 0;
    // The initial text matches eventCounter at zero, so the field reads correctly before any event
    // arrives.
    eventField = new BTextField("0 events", 11, false);

    // construct our custom editor controller
    PxEditorController c = new PxEditorController(pxEditor)
    {
      public final BWbCellEditor getCellEditor(BComponent component, Property property)
      {
        // The choice rests on the property's current value, not on its declared type. Any BString
        // value gets BExampleStringCE, and everything else falls back to the default editor.
        Object value = component.get(property);
        if (value instanceof BString) return new BExampleStringCE();
        return super.getCellEditor(component, property);
      } 
    };
                                        
    // remove the default widget factory for BINavNode
    WidgetFactory f[] = c.getWidgetFactories();
    // Only the first factory whose object type equals BINavNode.TYPE is removed, because of the
    // break.
    for(int i = 0; i < f.length; i++)
      if (f[i].getObjectType().equals(BINavNode.TYPE))
      {
        c.removeWidgetFactory(f[i]);
        break;
      }
                                
    // add a new factory for BINavNode                            
    c.addWidgetFactory(                       
      new WidgetFactory(pxEditor, BINavNode.TYPE)
      {
        public final WidgetInserter make(BObject[] targets)
        {
          // A single-column grid holds one text field per dropped target, each prefilled with that
          // target's toString text.
          BGridPane grid = new BGridPane();
          grid.setColumnCount(1);
          BTextField[] fields = new BTextField[targets.length];
          for(int i = 0; i < targets.length; i++)
          {
            fields[i] = new BTextField(targets[i].toString(), 30);
            grid.add(null, fields[i]);
          }               
          // 3 shows ok and cancel buttons, 1 is the ok result
          if (BDialog.open(getPxEditor(), "Example Drop", grid, 3) != 1)
            return null;
                                        
          // Each label takes the text as edited in the dialog, one label per target and in the
          // same order.
          BLabel[] labels = new BLabel[targets.length];
          for(int i = 0; i < labels.length; i++)
          {
            labels[i] = new BLabel(fields[i].getText());
            labels[i].setLayout(BLayout.make("0,0,100,20"));
          }
          return new WidgetInserter(labels);
        }
      }       
    );
    // The controller is set only after its factory list has been changed, so the editor receives
    // the finished set.
    pxEditor.setController(c);
  }

}
