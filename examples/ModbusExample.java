// Example of the Modbus ASCII driver against a running device stand-in: run with
//   java -cp target/classes ModbusExample <host:port> <deviceAddress> <register> <coil> [value]

import javax.baja.control.BBooleanWritable;
import javax.baja.control.BControlPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BDouble;
import javax.baja.sys.Sys;

import com.tridium.example.modbus.BModbusExampleDevice;
import com.tridium.example.modbus.BModbusExampleNetwork;
import com.tridium.example.modbus.points.BModbusExampleProxyExt;

public class ModbusExample
{
  public static void main(String[] args)
  {
    // The port name is a host:port string. The network tests mount with "localhost:" plus the port
    // of the device thread, so args[0] has the same form.
    BModbusExampleNetwork network = new BModbusExampleNetwork();
    network.setPortName(args[0]);
    Sys.getStation().add("modbus", network);
    BModbusExampleDevice device = new BModbusExampleDevice();
    device.setAddress(Integer.parseInt(args[1]));
    network.add("device", device);
    BNumericWritable register = new BNumericWritable();
    BBooleanWritable coil = new BBooleanWritable();
    // proxy gives each point a BModbusExampleProxyExt at the given address. The numeric writable
    // is read and written as a holding register, and the boolean writable as a coil, because the
    // ext chooses by whether its parent is a boolean point.
    device.getPoints().add("register" + args[2], proxy(register, Integer.parseInt(args[2])));
    device.getPoints().add("coil" + args[3], proxy(coil, Integer.parseInt(args[3])));

    // ping leaves its result in the device's status and fault cause. show prints both and adds the
    // cause only when it is non-empty.
    device.ping();
    show("ping: device ", device.getStatus(), device.getFaultCause());
    if (args.length > 4)
    {
      double value = Double.parseDouble(args[4]);
      // Setting a writable sends the value to the device right away, as the network tests rely on.
      // A refused write shows in the write value's status and in the ext's fault cause.
      register.set(BDouble.make(value));
      show("write register: ", register.getProxyExt().getWriteValue(), register.getProxyExt().getFaultCause());
      // Any nonzero argument turns the coil on. For example, 0.5 gives true because 0.5 != 0.
      coil.set(BBoolean.make(value != 0));
      show("write coil: ", coil.getProxyExt().getWriteValue(), coil.getProxyExt().getFaultCause());
    }
    // Reads each point once, now, with no context, instead of waiting for a poll.
    register.getProxyExt().readSubscribed(null);
    coil.getProxyExt().readSubscribed(null);
    show("device ", device.getStatus(), device.getFaultCause());
    show("register " + args[2] + " = ", register, register.getProxyExt().getFaultCause());
    show("coil " + args[3] + " = ", coil, coil.getProxyExt().getFaultCause());
    Sys.getStation().remove("modbus");
  }

  /**
   * cause must not be null, since isEmpty is called on it.
   */
  static void show(String label, Object value, String cause)
  {
    System.out.println(label + value + (cause.isEmpty() ? "" : " (" + cause + ")"));
  }

  /**
   * Returns the same point it was given, so the call can sit inside device.getPoints().add.
   */
  static BControlPoint proxy(BControlPoint point, int address)
  {
    BModbusExampleProxyExt ext = new BModbusExampleProxyExt();
    ext.setDataAddress(address);
    point.setProxyExt(ext);
    return point;
  }
}
