package velvivik;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EditDocFrameClosure9 extends WindowAdapter
{
  public void windowClosing(WindowEvent e) { System.exit(0); }
}
