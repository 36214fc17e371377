/*
 * Calls the frame's uploadFile on a separate thread once started.
 */
package velvivik;

class UploadThread extends Thread
{
  UploadThread(EditDocFrame frame)
  {
    outer = frame;
  }
  private final EditDocFrame outer;

  public void run() { System.out.println("upload now...");
    outer.uploadFile(); }  }
