/*
 * Checks the generator that turns a Px widget tree into Java source. It makes one field per
 * widget, named by type and counted in tree order. Its constructor builds and configures the
 * widgets, it sets only the properties that differ from their defaults, and it escapes string
 * literals. main reads a .px file and writes the .java file of the same base name beside it. Used
 * directly, the generator writes to a Writer and must be flushed before the text is read.
 */
package com.tridium.example.ui;

import static org.junit.Assert.*;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;

import javax.baja.ui.BLabel;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PxToJavaTest
{
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test public void writesJavaBesideThePxFile() throws Exception
  {
    File px = new File(tmp.getRoot(), "Form.px");
    // The Form.px resource is copied into a temporary folder, so the generated Form.java is
    // written there and not next to the classpath copy.
    Files.copy(getClass().getResourceAsStream("/Form.px"), px.toPath());
    PxToJava.main(new String[] { px.getPath() });
    String src = Files.readString(new File(tmp.getRoot(), "Form.java").toPath());
    assertTrue(src.contains("public class Form\n{\n  public Form()\n"));
    assertTrue(src.contains("    root = new BGridPane();\n    label1 = new BLabel();\n    textField1 = new BTextField();\n"));
    assertTrue(src.contains("    root.setColumnCount(2);\n    root.setHalign(BHalign.make(\"left\"));\n    root.add(\"label1\", label1);\n"));
    assertTrue(src.contains("    textField1.setText(\"Ann\");\n"));
    assertTrue(src.contains("    textField2.setEnabled(BBoolean.make(\"false\"));\n"));
    assertTrue(src.endsWith("  BGridPane root;\n  BTextField textField1;\n  BTextField textField2;\n}\n"));
  }

  @Test public void namesFieldsByTypeInTreeOrderAndLeavesDefaultsOut() throws Exception
  {
    // The tree is an edge pane with a grid of two labels on top and label "b" in the center.
    // Counting in tree order gives label1 "a", label2 with no text, and label3 "b".
    BGridPane grid = new BGridPane(1);
    grid.add(null, new BLabel("a"));
    grid.add(null, new BLabel());
    BEdgePane root = new BEdgePane();
    root.setTop(grid);
    root.setCenter(new BLabel("b"));
    StringWriter w = new StringWriter();
    PxToJava p = new PxToJava(w, "T", root);
    p.generate();
    // The text is read only after flush, because the generator may still hold output that has not
    // reached the StringWriter.
    p.flush();
    String src = w.toString();
    assertTrue(src.contains("    root.setTop(gridPane1);\n    root.setCenter(label3);\n"));
    assertTrue(src.contains("    label1.setText(\"a\");\n"));
    assertTrue(src.contains("    label3.setText(\"b\");\n"));
    // Column count 1 is the default, so the grid gets no setter calls. In Form.px, column count 2
    // did produce setColumnCount(2).
    assertFalse(src.contains("gridPane1.set"));
    // label2 has only default values, so it gets no initialization block at all.
    assertFalse(src.contains("initialize label2"));
  }

  @Test public void escapesStringLiterals() throws Exception
  {
    StringWriter w = new StringWriter();
    PxToJava p = new PxToJava(w, "T", new BLabel("say \"hi\" C:\\x\nnext"));
    p.generate();
    p.flush();
    // The quote, the backslash and the newline each come out as a Java escape sequence, so the
    // literal compiles back to the same text.
    assertTrue(w.toString().contains("    root.setText(\"say \\\"hi\\\" C:\\\\x\\nnext\");\n"));
  }
}
