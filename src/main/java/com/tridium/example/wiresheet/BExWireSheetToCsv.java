package com.tridium.example.wiresheet;

import java.io.PrintWriter;

import javax.baja.file.BExporter;
import javax.baja.file.ExportOp;
import javax.baja.file.types.text.BCsvFile;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.view.BIWbViewExporter;

/**
 * The <code>BExWireSheetToCsv</code> exports a wiresheet
 * as a CSV file.
 *
 */
public class BExWireSheetToCsv
  extends BExporter
    implements BIWbViewExporter
{
  /*+ ------------ BEGIN AUTO GENERATED CODE ------------ +*/
  public static final Type TYPE = Sys.loadType(BExWireSheetToCsv.class);

/*+ ------------ END AUTO GENERATED CODE -------------- +*/ 

  /**
   * Return the Type of this instance.
   */
  public Type getType() { return TYPE; }

  /**
   * The default FileType is CsvFile.
   */
  public TypeInfo getFileType()
  {
    // Exported files are typed as CSV files.
    return BCsvFile.TYPE.getTypeInfo();
  }
    
  /**
   * The default file name extension is csv.
   */
  public String getFileExtension()
  {
    return "csv";
  }
  
  /**
   * Do the export by printing the wiresheet 
   * component name and type to a file as comma
   * separated values.
   */
  public void export(ExportOp op)
    throws Exception
  {
    // The export target must be a BExWireSheet, and its current value must be a BComponent, or the
    // casts throw.
    BExWireSheet sheet = (BExWireSheet)op.get();
    BComponent parent = (BComponent)sheet.getCurrentValue();
    
    BComponent[] kids = parent.getChildComponents();
    PrintWriter out = new PrintWriter(op.getOutputStream());
    // Header line, then a blank line, then one line per direct child component.
    out.println("Name,Type");
    out.println();
    // A component with no children yields only the header and the blank line.
    for(int i=0; i<kids.length; ++i)
    {
      String name = kids[i].getName();
      String type = kids[i].getType().toString();
      out.println(name+','+type);
    }
    // Flushes but never closes, so the output stream is left to its owner.
    out.flush();
  }
}
