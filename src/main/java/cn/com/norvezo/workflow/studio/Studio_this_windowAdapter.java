/*
 * Relays window-closing events to this_windowClosing on the given Studio; the other WindowAdapter
 * callbacks keep their inherited empty bodies.
 */
package cn.com.norvezo.workflow.studio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class Studio_this_windowAdapter extends WindowAdapter
{
  Studio adaptee;

  Studio_this_windowAdapter(Studio adaptee)
  {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e)
  {
    adaptee.this_windowClosing(e);
  }
}
