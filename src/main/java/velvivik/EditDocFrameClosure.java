package velvivik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditDocFrameClosure
  implements ActionListener
{
  EditDocFrameClosure(EditDocFrame paramEditDocFrame)
  {
    outer = paramEditDocFrame;
  }
  private final EditDocFrame outer;

  public void actionPerformed(ActionEvent e) { outer.m_upButton_actionPerformed(e); }
}
