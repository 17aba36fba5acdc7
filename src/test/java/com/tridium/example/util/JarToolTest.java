/*
 * Checks JarTool's "strip" command, which walks a folder and its subfolders and removes the
 * entries matching a pattern from each .jar or .zip archive it finds. The command also reports bad
 * arguments and missing files. run captures everything main prints. jar writes a zip whose entries
 * hold their own names as bytes, and entries reads the entry names back in file order. The last
 * test pins down how PatternFilter matching works.
 */
package com.tridium.example.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.baja.util.PatternFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JarToolTest
{
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  String run(String... args) throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream old = System.out;
    System.setOut(new PrintStream(out, true));
    try { JarTool.main(args); }
    finally { System.setOut(old); }
    return out.toString();
  }

  File jar(File dir, String name, String... entries) throws Exception
  {
    File f = new File(dir, name);
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f)))
    {
      for (String e : entries)
      {
        out.putNextEntry(new ZipEntry(e));
        out.write(e.getBytes());
        out.closeEntry();
      }
    }
    return f;
  }

  ArrayList<String> entries(File f) throws Exception
  {
    try (ZipFile z = new ZipFile(f))
    {
      // ZipFile lists entries in the order they were written, so the list can be compared with an
      // expected order.
      return Collections.list(z.entries()).stream().map(ZipEntry::getName).collect(java.util.stream.Collectors.toCollection(ArrayList::new));
    }
  }

  @Test public void stripsMatchingEntriesFromEachArchive() throws Exception
  {
    File dir = tmp.newFolder("lib");
    File a = jar(dir, "a.jar", "x/A.class", "x/A.java", "readme.txt");
    // b.zip sits in a nested subfolder, which shows that the walk goes into subfolders and accepts
    // the .zip extension.
    File b = jar(tmp.newFolder("lib", "sub"), "b.zip", "B.java");
    // c.txt is a valid zip but has another extension. "Processed 2 files" shows that it is
    // skipped, so its C.java is not stripped.
    jar(dir, "c.txt", "C.java");
    String out = run("strip", dir.getPath(), "*.java");
    assertTrue(out, out.contains("  Strip: 'x/A.java'"));
    assertTrue(out, out.contains("  Strip: 'B.java'"));
    assertTrue(out, out.endsWith("Processed 2 files.\n"));
    // The entries that do not match keep their order.
    assertEquals(java.util.Arrays.asList("x/A.class", "readme.txt"), entries(a));
    assertTrue(entries(b).isEmpty());
  }

  @Test public void reportsUsageAndMissingFiles() throws Exception
  {
    // strip with too few arguments, and no arguments at all, both print usage instead of failing.
    assertTrue(run("strip", "x.jar").startsWith("usage:"));
    assertTrue(run().startsWith("usage:"));
    assertTrue(run("strip", "/no/such.jar", "*").startsWith("ERROR: File not found: /no/such.jar"));
  }

  @Test public void patternsMatchWholeNames()
  {
    // The match must cover the whole name. "*" also crosses slashes, so "x/y" fits. "?" takes
    // exactly one character, so "A.class" fails and a trailing ".bak" fails.
    PatternFilter f = new PatternFilter("com/*/A?.class");
    assertTrue(f.accept("com/x/y/Ab.class"));
    assertFalse(f.accept("com/x/A.class"));
    assertFalse(f.accept("com/x/Ab.class.bak"));
    assertTrue(new PatternFilter("*").accept(""));
  }
}
