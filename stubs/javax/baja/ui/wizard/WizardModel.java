// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.wizard;

import javax.baja.gx.Size;
import javax.baja.ui.BWidget;

/**
 * The steps of a wizard; update shows a step with its buttons (1 Back, 2 Next, 4 Finish).
 */
public abstract class WizardModel
{
  public abstract String getTitle();

  public abstract Size getPreferredSizeOfSteps();

  public abstract void init();

  public abstract void back();

  public abstract void next();

  /**
   * Returns true to close the wizard.
   */
  public abstract boolean finish();

  public BWizard getWizard() { return wizard; }

  public void update(BWidget step, int buttons) { wizard.update(step, buttons); }

  BWizard wizard;
}
