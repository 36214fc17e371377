package velvivik;

class EditDocFrameClosure10 extends Thread
{
  EditDocFrameClosure10(EditDocFrame paramEditDocFrame)
  {
    outer = paramEditDocFrame;
  }
  private final EditDocFrame outer;

  public void run() { System.out.println("upload now...");
    outer.uploadFile(); }  }
