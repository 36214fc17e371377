package velvivik;

import java.io.CharArrayWriter;

class MyCharArrayWriter extends CharArrayWriter
{
  public MyCharArrayWriter()
  {
  }

  public MyCharArrayWriter(int initSize)
  {
    super(initSize);
  }

  public void print(String str) {
    write(str, 0, str.length());
  }

  public void println() {
    write(10);
  }

  public void println(String str) {
    print(str);
    write(10);
  }
}
