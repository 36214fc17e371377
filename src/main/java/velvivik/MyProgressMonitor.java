/*
 * Progress monitor whose protected setters may be called from a worker thread: each queues its
 * change with invokeLater, so the call returns at once and the changes are applied later, in the
 * order they were queued.
 */
package velvivik;

import java.awt.Component;

import javax.swing.ProgressMonitor;
import javax.swing.SwingUtilities;

public class MyProgressMonitor extends ProgressMonitor
{
  public MyProgressMonitor(Component parentComponent, Object message, String note, int min, int max)
  {
    super(parentComponent, message, note, min, max);
  }

  // The setters below hand the update over to the event dispatch thread.
  protected void setProgressValue(final int value)
  {
    // The value travels through the final parameter because setProgress runs only after this
    // method has returned.
    Runnable runner = new Runnable() {
      public void run() { MyProgressMonitor.this.setProgress(value);
      }
    };
    SwingUtilities.invokeLater(runner);
  }

  protected void setProgressMaximum(final int value)
  {
    Runnable runner = new Runnable() {
      public void run() { MyProgressMonitor.this.setMaximum(value); }
    };
    SwingUtilities.invokeLater(runner);
  }

  protected void setProgressString(final String string)
  {
    Runnable runner = new Runnable() {
      public void run() { MyProgressMonitor.this.setNote(string); }
    };
    SwingUtilities.invokeLater(runner);
  }
}
