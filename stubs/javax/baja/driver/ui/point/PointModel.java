// Stand-in of the host's driver framework for this project: not the project's code.
package javax.baja.driver.ui.point;

import java.util.List;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.BBooleanWritable;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.sys.Sys;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

public class PointModel
  extends MgrModel
{
  public PointModel(BPointManager manager) { super(manager); }

  /**
   * Adds the boolean point type and, where writables is true, the writable one.
   */
  public void addBooleanPointTypes(List list, boolean writables) { add(list, writables, BBooleanPoint.class, BBooleanWritable.class); }

  public void addNumericPointTypes(List list, boolean writables) { add(list, writables, BNumericPoint.class, BNumericWritable.class); }

  private static void add(List list, boolean writables, Class point, Class writable)
  {
    list.add(new MgrTypeInfo(Sys.loadType(point)));
    if (writables) list.add(new MgrTypeInfo(Sys.loadType(writable)));
  }
}
