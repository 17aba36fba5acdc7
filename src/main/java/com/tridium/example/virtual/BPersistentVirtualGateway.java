package com.tridium.example.virtual;

import java.io.File;
import java.io.IOException;

import javax.baja.io.BogDecoder;
import javax.baja.io.BogEncoder;
import javax.baja.log.Log;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nav.BNavRoot;
import javax.baja.nav.NavEvent;
import javax.baja.space.Mark;
import javax.baja.sys.Action;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.LexiconText;
import javax.baja.virtual.BVirtualComponent;
import javax.baja.virtual.BVirtualComponentSpace;
import javax.baja.virtual.BVirtualGateway;

/**
 * Example of a persistence extensions to the standard 
 * BVirtualGateway.  This class implements the basic requirements
 * for subclasses which wish to persist their virtual slots:
 * The bogFileName property holds the name of the file in the
 * station's virtual directory which contains the flat file image
 * of the virtual database.  Saving is accomplished with the save action.
 *
 */
public class BPersistentVirtualGateway extends BVirtualGateway
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.example.virtual.BPersistentVirtualGateway(2979906276)1.0$ @*/

////////////////////////////////////////////////////////////////
// Property "bogFileName"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>bogFileName</code> property.
   * @see com.tridium.example.virtual.BPersistentVirtualGateway#getBogFileName
   * @see com.tridium.example.virtual.BPersistentVirtualGateway#setBogFileName
   */
  public static final Property bogFileName = newProperty(64, "", null);
  
  /**
   * Get the <code>bogFileName</code> property.
   * @see com.tridium.example.virtual.BPersistentVirtualGateway#bogFileName
   */
  public String getBogFileName() { return getString(bogFileName); }
  /**
   * Set the <code>bogFileName</code> property.
   * @see com.tridium.example.virtual.BPersistentVirtualGateway#bogFileName
   */
  public void setBogFileName(String v) { setString(bogFileName, v, null); }

////////////////////////////////////////////////////////////////
// Action "save"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>save</code> action.
   * @see com.tridium.example.virtual.BPersistentVirtualGateway#save()
   */
  public static final Action save = newAction(0, null);
  
  /**
   * Invoke the <code>save</code> action.
   * @see com.tridium.example.virtual.BPersistentVirtualGateway#save
   */
  public void save() { invoke(save, null, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override 
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPersistentVirtualGateway.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  static
  {
    // One log channel is shared by every instance and is assigned once when the class loads.
    log = Log.getLog("example.virtual.persistent");
  }

  /**
   * Get the bog file which contains this virtual database
   */
  public File getBogFile()
  {
    // initialize and verify virtual dir
    if (this.virtualDir == null)
    {
      this.virtualDir = new File(Sys.getStationHome(), "virtual");
      // The directory is resolved under the station home on first use and cached in virtualDir, so
      // later calls skip this check.
      if (!this.virtualDir.exists()) this.virtualDir.mkdirs();
    }

    // initialize and verify bog file
    String bogFile = getBogFileName();
    // An unset name is replaced by the handle-based default and written back to the property, so
    // later loads and saves resolve the same file.
    if (bogFile == null || bogFile.length() < 1)
    {
      bogFile = getDefaultBogFileName();
      setBogFileName(bogFile);
    }

    // resolve bog file under the virtual directory
    return new File(virtualDir, bogFile);
  }

  /**
   * Get the default bog file name which is a function
   * of the handle.
   */
  protected String getDefaultBogFileName()
  {
    // For example, a handle of 12 gives "h12_virtual.bog".
    return "h" + getHandle() + "_virtual.bog";
  }

  /**
   * Save the virtual database to the configured bog file.
   */
  public void doSave(Context cx) throws Exception
  {
    // skip if already saving or not yet loaded
    if (inSave || !loaded) return;

    // write to a temporary file
    synchronized(saveLock)
    {
      // inSave is cleared in the finally block, so a failed encode does not block later saves. A
      // save before loading returns early, because it would encode a root without the persisted
      // children and replace the file with it.
      inSave = true;
      try
      {
        // Encoding goes to a ".working" sibling first, so an encoding failure leaves the previous
        // bog file in place.
        File bogFile  = getBogFile();
        File tempFile = new File(bogFile + ".working");
        long startTicks = Clock.ticks();

        // encode database
        BogEncoder out = new BogEncoder(tempFile);
        out.setZipped(true);
        try { out.encodeDocument(getVirtualSpace().getRootComponent()); }
        finally { out.close(); }

        // overwrite previous bog
        if (bogFile.exists()) bogFile.delete();
        // The old file is deleted first because File.renameTo may not replace an existing target
        // on every platform. A failed rename leaves the database in the working file.
        if (!tempFile.renameTo(bogFile)) throw new IOException("Cannot rename " + tempFile + " to " + bogFile);

        // report total time
        long totalTicks = Clock.ticks()-startTicks;
        log.message("Saved " + bogFile + " (" + totalTicks + "ms)");
      }
      catch(Exception e) { log.error("Save failed", e); throw e; }
      finally { inSave = false; }
    }
  }

  /**
   * Load the configured bog file into the virtual space,
   * only once.
   */
  public void loadFromBog()
  {
    // avoid loading more than once
    if (loaded) return;

    try
    {
      // reload meta data from configured database
      long startTicks = Clock.ticks();
      File bogFile = getBogFile();
      // A missing bog file counts as loaded with an empty space. Load is not retried, and a later
      // save creates the file.
      if (!bogFile.exists()) { loaded = true; return; }
      log.message("Loading \"" + bogFile + "\"...");
      BogDecoder in = new BogDecoder(bogFile);
      BValue obj;
      try { obj = in.decodeDocument(); } finally { in.close(); }
      if (!(obj instanceof BVirtualComponent))
      {
        throw new Exception(
          "\"" + bogFile + "\" contains " + obj.getType() + 
          ", not baja:VirtualComponent");
      }
      BVirtualComponent root = (BVirtualComponent)obj;

      // warn if the decoder reported warnings
      if (in.getWarningCount() > 0)
      {
        System.out.println("###########################################################################");
        System.out.println("#");
        System.out.println("# WARNING: \"" + bogFile + "\" contains " + in.getWarningCount() + " warnings");
        System.out.println("#");
        System.out.println("###########################################################################");
      }

      // copy bog components into this virtual space
      BVirtualComponentSpace space = (BVirtualComponentSpace)getVirtualSpace();
      // Only the children are moved into the live space root; the decoded root itself is never
      // attached.
      new Mark((BObject[])root.getChildren(BObject.class)).moveTo(space.getRootComponent(), null);

      // mark that we are loaded
      loaded = true;

      // report load time and fire nav events for the loaded children
      long endTicks = Clock.ticks();
      log.message("Loaded (" + (endTicks-startTicks) + "ms)");
      SlotCursor c = space.getRootComponent().getProperties();
      while(c.nextComponent())
      {
        BNavRoot.INSTANCE.fireNavEvent(NavEvent.makeAdded(
          space.getRootComponent(), c.get().asComponent().getName(), null));
      }
    }
    catch (Exception e)
    {
      // Failures are only logged. loaded stays false, so the next request for root slots tries the
      // load again.
      log.error("Cannot load persistent virtual root", e);
    }
  }

  /**
   * Make the virtual space instance used by this gateway.
   * This implementation builds a BVirtualComponentSpace
   * with the special PersistentVirtualCacheCallbacks
   * implementation.
   */
  protected BVirtualComponentSpace makeVirtualSpace()
  {
    // override space to make it read/write
    BVirtualComponentSpace space =
      new BVirtualComponentSpace("virtual", LexiconText.make("baja", "nav.virtual"), BOrd.make("virtual:"), this)
      {
        // The space reports itself writable so virtual components can be edited and later saved.
        public final boolean isSpaceReadonly() { return false; }
      };
    space.setVirtualCacheCallbacks(new PersistentVirtualCacheCallbacks(space));
    BVirtualComponent root = makeVirtualRoot();
    if (root == null) throw new IllegalStateException("makeVirtualRoot() returned null.  Must return a valid root component for the virtual space.");
    space.setRootComponent(root);
    return space;
  }

  /**
   * When the root's virtual slots are requested, lazy load the root from bog
   */
  public void loadVirtualSlots(BVirtualComponent c)
  {
    // Only the root triggers a load, and loadFromBog returns at once after the first successful
    // load.
    if (c == getVirtualSpace().getRootComponent())
      loadFromBog();
  }

  /**
   * Lazy load slots from bog if not loaded
   */
  protected Property addVirtualSlot(BVirtualComponent c, String name)
  {
    if (c == getVirtualSpace().getRootComponent() && !loaded)
    {
      loadFromBog();
      // After loading, the slot is looked up by its escaped name. A null return for other
      // components, or once loaded, means no slot is supplied here.
      return getVirtualSpace().getRootComponent().getProperty(SlotPath.escape(name));
    }
    return null;
  }

  /**
   * Start
   */
  public void started()
    throws Exception
  {
    super.started();
    String bogFile = getBogFileName();
    // The default name is assigned at start so the property shows the file before the first load
    // or save.
    if (bogFile == null || bogFile.length() < 1)
      setBogFileName(getDefaultBogFileName());
  }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////
  
  static final Log log;

  File virtualDir;
  boolean loaded;
  boolean inSave;
  /**
   * saveLock allows only one save at a time on each gateway instance.
   */
  private Object saveLock = new Object();
  
}
