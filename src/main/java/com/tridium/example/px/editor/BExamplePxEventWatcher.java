/*
 * Keeps one counter for each kind of event that a PxEditor fires and shows the counters as rows of
 * a list in a side bar. The constructor registers the side bar as a listener and builds the
 * handlers. makeHandlers fills the grouped fields, which processEvent indexes by event id, and
 * also returns one flat array that the list model reads. Both hold the same Handler objects, so a
 * count raised through a grouped field appears in the list after pxEvent repaints.
 */
package com.tridium.example.px.editor;

import javax.baja.gx.BImage;
import javax.baja.px.editor.BPxEditor;
import javax.baja.px.editor.BPxSideBar;
import javax.baja.px.editor.event.PxBindingEvent;
import javax.baja.px.editor.event.PxCompoundBindingEvent;
import javax.baja.px.editor.event.PxCompoundWidgetEvent;
import javax.baja.px.editor.event.PxEditorEvent;
import javax.baja.px.editor.event.PxEvent;
import javax.baja.px.editor.event.PxListener;
import javax.baja.px.editor.event.PxPropertyEvent;
import javax.baja.px.editor.event.PxWidgetEvent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.list.BList;
import javax.baja.ui.list.ListModel;
import javax.baja.util.Array;
import javax.baja.util.TextUtil;

/**
 * BExamplePxEventWatcher is a side bar that counts the events
 * fired from the PxEditor, by kind of event.
 *
 */
public class BExamplePxEventWatcher
  extends BPxSideBar
  implements PxListener
{
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BExamplePxEventWatcher.class);

  private static BImage ICON = BImage.make(BIcon.std("monitor.png"));

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  private final BList list;

  /**
   * The position of each Handler in these arrays must equal the event id that the editor reports
   * for that kind. processEvent indexes them directly.
   */
  private Handler[] editor;
  private Handler[] property;
  private Handler   selection;
  private Handler[] widget;
  private Handler[] binding;
  private Handler   userDefined;

////////////////////////////////////////////////////////////////
// Private Static Class
////////////////////////////////////////////////////////////////

  private final Handler[] makeHandlers()
  {
    editor = new Handler[4];
    editor[0] = new Handler("Editor Loaded");
    editor[1] = new Handler("Editor Saved");
    editor[2] = new Handler("Editor Option Changed");
    editor[3] = new Handler("Editor Tool Changed");

    property = new Handler[4];
    property[0] = new Handler("PxProperty Added");
    property[1] = new Handler("PxProperty Removed");
    property[2] = new Handler("PxProperty Changed");
    property[3] = new Handler("PxProperty Renamed");

    selection = new Handler("Selection Changed");

    widget = new Handler[5];
    widget[0] = new Handler("Widget Added");
    widget[1] = new Handler("Widget Removed");
    widget[2] = new Handler("Widget Changed");
    widget[3] = new Handler("Widget Renamed");
    widget[4] = new Handler("Widget Reordered");

    binding = new Handler[5];
    binding[0] = new Handler("Binding Added");
    binding[1] = new Handler("Binding Removed");
    binding[2] = new Handler("Binding Changed");
    binding[3] = new Handler("Binding Renamed");
    binding[4] = new Handler("Binding Reordered");
    
    userDefined = new Handler("User Defined");
    
    // The flat order is editor, property, selection, widget, binding and user defined: 4 + 4 + 1 +
    // 5 + 5 + 1 = 20 rows. It fixes the row order shown in the list.
    Array a = new Array(Handler.class);
    int i;
    for(i = 0; i < editor.length; i++)
      a.add(editor[i]);
    for(i = 0; i < property.length; i++)
      a.add(property[i]);
    a.add(selection);
    for(i = 0; i < widget.length; i++)
      a.add(widget[i]);
    for(i = 0; i < binding.length; i++)
      a.add(binding[i]);
    a.add(userDefined);
    
    // trim returns an array of exactly the added length, typed as Handler, so the cast holds.
    return (Handler[])a.trim();
  }
  
  private static class Handler
  {
    private Handler(String desc) { this.desc = desc; }
    /**
     * The count is padded to width 4 so the descriptions line up. A count of 7 renders as "   7
     * Widget Added".
     */
    public String toString() { return TextUtil.padLeft(Integer.toString(count), 4) + "   " + desc; }

    private int count = 0;
    private String desc;
  }
  
////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

  public BExamplePxEventWatcher(BPxEditor editor)
  {
    super(editor);
    list = new BList();
    editor.addPxListener(this);

    // The final local lets the anonymous model read the array. getItem rebuilds the string on each
    // call, so every repaint shows the current counts.
    final Handler[] handlers = makeHandlers();
    list.setModel(new ListModel() {
      public final int getItemCount() { return handlers.length; }
      public final Object getItem(int index) { return handlers[index].toString(); }
    });

    setContent(list);
  }

////////////////////////////////////////////////////////////////
// PxListener
////////////////////////////////////////////////////////////////

  public void pxEvent(PxEvent event)
  {
    // Counting happens before repaint so the list redraws with the new numbers.
    processEvent(event);
    repaint();
  }

  private final void processEvent(PxEvent event)
  {
    switch (event.getEventType())
    {
      case 6: // compound binding event
      {
        // A compound event is not counted itself. Each event it contains is passed back through
        // processEvent, so a compound of three binding events raises the binding counters by three
        // in total.
        PxBindingEvent[] bindings = ((PxCompoundBindingEvent)event).getEvents();
        for (int i = 0; i < bindings.length; i++)
          processEvent(bindings[i]);
        break;
      }
      case 5: // compound widget event
      {
        PxWidgetEvent[] widgets = ((PxCompoundWidgetEvent)event).getEvents();
        for (int i = 0; i < widgets.length; i++)
          processEvent(widgets[i]);
        break;
      }
      case 4: // binding event
      {
        // The id must lie in 0 to 4 to match the five binding handlers.
        int eventId = ((PxBindingEvent)event).getEventId();
        binding[eventId].count++;
        break;
      }
      case 3: // widget event
      {
        int eventId = ((PxWidgetEvent)event).getEventId();
        widget[eventId].count++;
        break;
      }
      case 1: // property event
      {
        int eventId = ((PxPropertyEvent)event).getEventId();
        // Property ids must lie in 0 to 3.
        property[eventId].count++;
        break;
      }
      case 2: // selection event
      {
        selection.count++;
        break;
      }
      case 0: // editor event
      {
        int eventId = ((PxEditorEvent)event).getEventId();
        editor[eventId].count++;
        break;
      }
      case 7: // user defined event
      {
        userDefined.count++;
        break;
      }
      // Any event type outside 0 to 7 stops processing with an exception instead of being ignored.
      default: throw new IllegalStateException();
    }
  }

  
////////////////////////////////////////////////////////////////
// BPxSideBar
////////////////////////////////////////////////////////////////
  
  public BImage getSideBarIcon()
  {
    return ICON;
  }

  public String getSideBarDescription()
  {
    // Shown as the side bar's label, next to the monitor icon from getSideBarIcon.
    return "Event Watcher";
  }
                                
}
