package com.tridium.example.ui;

import javax.baja.gx.BImage;
import javax.baja.gx.Size;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BFrame;
import javax.baja.ui.BLabel;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.BWidgetShell;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.text.TextModel;
import javax.baja.ui.util.UiLexicon;
import javax.baja.ui.wizard.BWizard;
import javax.baja.ui.wizard.BWizardHeader;
import javax.baja.ui.wizard.WizardModel;

/**
 * Demo wizard showing how to flow through the steps of a WizardModel.
 * It acts as both the model and the controller.
 */
public class DemoWizard
  extends WizardModel
{ 
////////////////////////////////////////////////////////////////
// Main
////////////////////////////////////////////////////////////////

/**
 * Main creates an owner frame and opens this wizard on it.
 */
public static void main(String[] args)
{                   
  BFrame frame = new BFrame();
  frame.setContent(new BLabel("DemoWizard Owner Shell"));
  frame.setScreenBounds(100, 100, 200, 200);
  // The owner frame is opened first, so the wizard has a shell to attach to.
  frame.open();
  BWizard.open(frame, new DemoWizard(frame));  
}

////////////////////////////////////////////////////////////////
// Steps
////////////////////////////////////////////////////////////////

private final void buildStep1() 
{			
	// init name to give user visual feedback
	name.setModel(new NameTextModel());
	
	// build step1
	BGridPane grid = new BGridPane(2);
  grid.setHalign(BHalign.left);
  grid.setValign(BValign.top);
  grid.add(null, new BLabel("Name (length > 0 to continue)"));
  grid.add(null, name);
  grid.add(null, new BLabel("Address 1"));
  grid.add(null, addr1);
  grid.add(null, new BLabel("Address 2"));
  grid.add(null, addr2);
  
  // attach to contents of step1
  BEdgePane contents = new BEdgePane();
  contents.setTop(new BWizardHeader(banner, getTitle(), "Step 1 of 3"));
  contents.setCenter(new BBorderPane(grid, 10, 10, 10, 10));
  step1 = contents;
}

private final void buildStep2() 
{
	BGridPane grid = new BGridPane(2);
  grid.setHalign(BHalign.left);
  grid.setValign(BValign.top);
  grid.add(null, new BLabel("Home Phone"));
  grid.add(null, phoneHome);
  grid.add(null, new BLabel("Work Phone"));
  grid.add(null, phoneWork);
  
  // attach to contents of step2
  BEdgePane contents = new BEdgePane();
  contents.setTop(new BWizardHeader(banner, getTitle(), "Step 2 of 3"));
  contents.setCenter(new BBorderPane(grid, 10, 10, 10, 10));
  step2 = contents;
}

private final void buildStep3() 
{
	BGridPane grid = new BGridPane(1);
  grid.setHalign(BHalign.left);
  grid.setValign(BValign.top);
  grid.add(null, likeNiagara);
  grid.add(null, likeDemo);
  
  // attach to contents of step3
  BEdgePane contents = new BEdgePane();
  contents.setTop(new BWizardHeader(banner, getTitle(), "Step 3 of 3"));
  contents.setCenter(new BBorderPane(grid, 10, 10, 10, 10));
  step3 = contents;
}

////////////////////////////////////////////////////////////////
// WizardModel
////////////////////////////////////////////////////////////////

/**
 * Return title "Demo Wizard" - see BWizardHeader title.
 */
public String getTitle()
{
  return "Demo Wizard";
}

/**
 * Return an overall wizard preferred size of 400 x 300.
 */
public Size getPreferredSizeOfSteps()
{
  return new Size(400, 300);
}

/**
 * Called by the wizard to initialize 
 * the wizard prior to showing the first page.
 */
public void init() 
{ 
  updateTo1();
}

/**
 * Called by the wizard when the back button is selected.
 */
public void back() 
{ 
  // There is no case for step 1, so Back there does nothing.
  switch(currentStep)
  {
    case 2:	updateTo1(); break;
    case 3:	updateTo2(); break;
  }
}

/**
 * Called by the wizard when the next button is selected.
 */
public void next() 
{ 
  // There is no case for step 3, so Next there does nothing; leaving step 3 goes through finish().
  switch(currentStep)
  {
    case 1:	updateTo2(); break;
    case 2:	updateTo3(); break;
  }
}

/**
 * Finish is called when the finish button is selected. Do the
 * actual work in this callback and return true.
 */
public boolean finish() 
{       
  shell.enterBusy();
  try
  {
  	doit();
  }
  catch(Throwable e)
  {
    BDialog.error(shell, "Error", "Cannot build new station", e);
  }
  finally
  {
    // This is in finally so the shell leaves the busy state even when doit() throws.
    shell.exitBusy();
  }
  // This returns true whether doit() succeeded or the error dialog was shown.
  return true;
}

////////////////////////////////////////////////////////////////
// Controller
////////////////////////////////////////////////////////////////

private final boolean isStep1Valid()
{
	// Any non-empty text passes, including text made only of spaces.
	return name.getText().length() > 0;
}

/** 
 * Show step1 with Next enabled only if the name is valid.
 */
private final void updateTo1()
{  
  // Buttons are a bitmask: 1 is Back, 2 is Next and 4 is Finish, so 3 means Back and Next and 5
  // means Back and Finish. Step 1 never sets Back, so the state is either 0 or 2.
  int state = 0;    
  if (isStep1Valid())
   state |= 2;  // next enabled
  update(step1, state); 
  getWizard().setNextAsDefault();
  name.requestFocus();
  // back() and next() switch on this value, so it must match the step just shown.
  currentStep = 1;
}

/** 
 * Show step2 with Back and Next enabled.
 */
private final void updateTo2()
{
  update(step2, 3);  // back | next
  phoneHome.requestFocus();
  currentStep = 2;
}

/** 
 * Show step3 with Back and Finish enabled.
 */
private final void updateTo3()
{
  update(step3, 5);  // back | finish
  likeNiagara.requestFocus();
  currentStep = 3;
}

////////////////////////////////////////////////////////////////
// Model
////////////////////////////////////////////////////////////////

/**
 * Process your model here.  
 */
private final void doit()
  throws Exception
{    
  System.out.println("DemoWizard");
  System.out.println("  name:        " + name.getText());
  System.out.println("  addr1:       " + addr1.getText());
  System.out.println("  addr2:       " + addr2.getText());
  System.out.println("  phoneHome:   " + phoneHome.getText());
  System.out.println("  phoneWork:   " + phoneWork.getText());
  System.out.println("  likeNiagara: " + likeNiagara.isSelected());
  System.out.println("  likeDemo:    " + likeDemo.isSelected());
}

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

static UiLexicon lex = new UiLexicon(DemoWizard.class);
static BImage banner = BImage.make("module://icons/x32/wizard.png");

BWidget step1;
BTextField name;
BTextField addr1;
BTextField addr2;

BWidget step2;
BTextField phoneHome;
BTextField phoneWork;

BWidget step3;      
BCheckBox likeNiagara;
BCheckBox likeDemo;

BWidgetShell shell;
int currentStep;

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

public DemoWizard(BWidgetShell shell)
{
  // The fields must exist before the build methods run, because those methods place these same
  // widgets into the step grids.
  initFields();
  this.shell = shell;
  buildStep1();
  buildStep2();
  buildStep3();
}

private final void initFields()
{
	currentStep = 1;
	name = new BTextField("");
	addr1 = new BTextField("");
	addr2 = new BTextField("");
	
	phoneHome = new BTextField("");
	phoneWork = new BTextField("");
	
	// Both check boxes start selected.
	likeNiagara = new BCheckBox("Do you like the Niagara Framework?", true);
	likeDemo = new BCheckBox("Do you like wizard demo?", true);
}


class NameTextModel extends TextModel
{
  protected void textModified()
  {
  	// The model is installed from the constructor, before BWizard.open is given this model, so
  	// there may be no wizard yet.
  	if (getWizard() != null)
  		getWizard().setNextEnabled(isStep1Valid());
  }
}

}
