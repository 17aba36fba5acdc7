// Example of the station components: run with
//   java -cp target/classes StationExample <intValue> <maxCount> <resources> [virtual names]

import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.Sys;
import javax.baja.virtual.BVirtualComponent;

import com.tridium.example.BExComponent;
import com.tridium.example.resource.BResource;
import com.tridium.example.resource.BResourceCounter;
import com.tridium.example.virtual.BPersistentVirtualGateway;

public class StationExample
{
  public static void main(String[] args)
  {
    // Missing arguments fall back to 42, 5 and 6, so the example runs with no arguments.
    int value = args.length > 0 ? Integer.parseInt(args[0]) : 42;
    int max = args.length > 1 ? Integer.parseInt(args[1]) : 5;
    int resources = args.length > 2 ? Integer.parseInt(args[2]) : 6;
    BComponent station = Sys.getStation();

    // BExComponent and its two actions
    BExComponent ex = new BExComponent();
    // The component is mounted before its actions are invoked. The component test shows the
    // action's printout starts with the mounted path, such as "/ex.updateIntExample(42)".
    station.add("exComponent", ex);
    System.out.println("updateIntExample default = " + ex.getActionParameterDefault(BExComponent.updateIntExample));
    System.out.println("updateIntExample returned " + ex.updateIntExample(BInteger.make(value)));
    ex.dumpProperties();

    // the resource counter service and its resources
    BResourceCounter counter = new BResourceCounter();
    // maxCount is set before the counter joins the station.
    counter.setMaxCount(max);
    station.add("resourceCounter", counter);
    BComponent folder = new BComponent();
    station.add("resources", folder);
    for (int i=0; i<resources; ++i)
      folder.add("resource" + i, new BResource());
    System.out.println("count = " + counter.getCount());
    // With a resources argument of 0 there is no resource0 to remove, so the second count is
    // skipped.
    if (resources > 0)
    {
      folder.remove("resource0");
      System.out.println("count after removing one = " + counter.getCount());
    }

    // the persistent virtual gateway: add the named virtual components and save, or show the saved
    BPersistentVirtualGateway gateway = new BPersistentVirtualGateway();
    gateway.setBogFileName("example_virtual.bog");
    station.add("virtualGateway", gateway);
    // Virtual components are added under the root of the gateway's virtual space, resolved by the
    // path "/".
    BComponent root = gateway.getVirtualSpace().resolve("/");
    for (int i=3; i<args.length; ++i)
    {
      BVirtualComponent v = new BVirtualComponent();
      v.add("value", BInteger.make(value));
      // Any child that already has the name is removed first. Each named child then holds a fresh
      // component with this run's value.
      if (root.get(args[i]) != null) root.remove(args[i]);
      root.add(args[i], v);
    }
    // The gateway is saved only when names were given. With three or fewer arguments nothing is
    // written, and the loop lists whatever the root already holds.
    if (args.length > 3) gateway.save();
    for (BComponent v : root.getChildComponents())
      System.out.println("virtual " + v.getName() + " = " + v.get("value"));
    // Only the gateway is unmounted. The example component, counter and resources folder stay in
    // the station.
    station.remove("virtualGateway");
  }
}
