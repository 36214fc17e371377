package velvivik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditDocFrameClosure2
  implements ActionListener
{
  EditDocFrameClosure2(EditDocFrame paramEditDocFrame)
  {
    outer = paramEditDocFrame;
  }
  private final EditDocFrame outer;

  public void actionPerformed(ActionEvent e) { outer.m_downButton_actionPerformed(e); }
}
