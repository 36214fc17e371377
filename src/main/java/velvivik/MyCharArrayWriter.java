/*
 * Character buffer with print and println helpers; println appends a bare '\n', not the platform
 * line separator, and print(null) throws NullPointerException.
 */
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
    write('\n');
  }

  public void println(String str) {
    print(str);
    write('\n');
  }
}
