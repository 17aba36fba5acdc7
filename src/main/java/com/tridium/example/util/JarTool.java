package com.tridium.example.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.baja.file.FileUtil;
import javax.baja.util.PatternFilter;

/**
 * JarTool provides an application which can remove entries from a jar or zip
 * file that match a filename pattern.
 *
 */
public class JarTool
{
////////////////////////////////////////////////////////////////
// Application Methods
////////////////////////////////////////////////////////////////

  /**
   * Usage text
   */
  public static void usage()
  {
    System.out.println("usage:");
    System.out.println("  JarTool strip <jar> <pattern>");
  }

  /**
   * Main entry point
   */
  public static void main(String[] args)
    throws Exception
  {
    // check if no args
    if (args.length < 1)
    {
      usage();
      return;
    }

    // strip class(es) from zip/jar
    if (args[0].equals("strip"))
    {
      if (args.length < 3)
      {
        usage();
        return;
      }
      File target = new File(args[1]);
      PatternFilter filter = new PatternFilter(args[2]);
      // The count starts at zero and is passed through every recursive call, so the printed total
      // is the number of archives rewritten, not the number of entries removed.
      int numProcessed = strip(0, target, filter);
      System.out.println("Processed " + numProcessed + " files.");
    }

    // invalid command
    else
    {
      usage();
    }
  }

////////////////////////////////////////////////////////////////
// Strip
////////////////////////////////////////////////////////////////

  /**
   * Strip the matching contents in the file.  If file is a directory,
   * then process all the jar or zips in the directory.
   */
  public static int strip(int n, File f, PatternFilter filter)
    throws Exception
  {
    // verify file exists
    if (!f.exists())
    {
      System.out.println("ERROR: File not found: " + f);
      return n;
    }

    // if a directory, then recurse each thru it
    if (f.isDirectory())
    {
      System.out.println("Recursing '" + f + "'...");
      File[] kids = f.listFiles();
      // listFiles returns null when the directory cannot be read; the null check then lets the
      // loop process nothing.
      for(int i=0; kids != null && i<kids.length; ++i)
        n = strip(n, kids[i], filter);
      return n;
    }

    // if a jar or zip, strip that file
    String fileName = f.getName();
    String ext = "";
    int dot = fileName.lastIndexOf('.');
    // Requiring dot > 0 means a name that only starts with a dot has no extension: "a.jar" gives
    // "jar", ".jar" and "archive" give "" and are left alone.
    if (dot > 0) ext = fileName.substring(dot+1);
    if (ext.equalsIgnoreCase("jar") ||
        ext.equalsIgnoreCase("zip"))
    {
      // print name
      System.out.println("Processing '" + f + "'...");

      // open zip input stream
      File temp = new File(f.getParent(), fileName + ".strip");
      // Output goes to a sibling "<name>.strip" file, so the archive is never written while it is
      // still being read.
      ZipFile zipFile = new ZipFile(f);
      ZipOutputStream out = new ZipOutputStream(new FileOutputStream(temp));

      // iterate through zip entries
      Enumeration en = zipFile.entries();
      while(en.hasMoreElements())
      {
        // check if matches filter
        ZipEntry entry = (ZipEntry)en.nextElement();
        String name = entry.getName();
        if (filter.accept(name))
        {
          System.out.println("  Strip: '" + name + '\'');
        }
        else
        {
          // copy zip entry into output
          out.putNextEntry(new ZipEntry(name));
          long size = entry.getSize();
          InputStream in = zipFile.getInputStream(entry);
          FileUtil.pipe(in, size, out);
          in.close();
          out.closeEntry();
        }
      }

      // close streams
      zipFile.close();
      out.close();

      // overwrite input file with temp copy
      FileUtil.delete(f);
      if (!temp.renameTo(f)) throw new IOException("rename failed");

      System.out.println("  Processed.");
      n++;
    }

    return n;
  }

}
