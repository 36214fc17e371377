package velvivik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditDocFrameClosure5
  implements ActionListener
{
  EditDocFrameClosure5(EditDocFrame paramEditDocFrame)
  {
    outer = paramEditDocFrame;
  }
  private final EditDocFrame outer;

  public void actionPerformed(ActionEvent e) { outer.m_addURLButton_actionPerformed(e); }
}
