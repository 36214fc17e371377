package velvivik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditDocFrameClosure4
  implements ActionListener
{
  EditDocFrameClosure4(EditDocFrame paramEditDocFrame)
  {
    outer = paramEditDocFrame;
  }
  private final EditDocFrame outer;

  public void actionPerformed(ActionEvent e) { outer.m_removeButton_actionPerformed(e); }
}
