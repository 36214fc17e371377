package velvivik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditDocFrameClosure3
  implements ActionListener
{
  EditDocFrameClosure3(EditDocFrame paramEditDocFrame)
  {
    outer = paramEditDocFrame;
  }
  private final EditDocFrame outer;

  public void actionPerformed(ActionEvent e) { outer.m_removeAllButton_actionPerformed(e); }
}
