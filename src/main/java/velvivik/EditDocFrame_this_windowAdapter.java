/*
 * Closing the window ends the whole JVM with exit status 0.
 */
package velvivik;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EditDocFrame_this_windowAdapter extends WindowAdapter
{
  public void windowClosing(WindowEvent e) { System.exit(0); }
}
