// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.transfer;

import javax.baja.space.Mark;

public class TransferEnvelope
{
  public static TransferEnvelope make(Mark mark) { return new TransferEnvelope(mark); }

  private TransferEnvelope(Mark mark) { this.mark = mark; }

  public Mark getMark() { return mark; }

  private final Mark mark;
}
