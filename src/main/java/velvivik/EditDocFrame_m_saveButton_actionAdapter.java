/*
 * Relays every action event straight to m_saveButton_actionPerformed on the EditDocFrame given at
 * construction, with no checks or other work.
 */
package velvivik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditDocFrame_m_saveButton_actionAdapter
  implements ActionListener
{
  EditDocFrame_m_saveButton_actionAdapter(EditDocFrame frame)
  {
    outer = frame;
  }
  private final EditDocFrame outer;

  public void actionPerformed(ActionEvent e) { outer.m_saveButton_actionPerformed(e); }
}
