package cn.com.norvezo.workflow.studio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse presses and releases on the flow tree to the Studio frame.
 */
class Studio_jTree_mouseAdapter extends MouseAdapter
{
  Studio adaptee;

  Studio_jTree_mouseAdapter(Studio adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mousePressed(MouseEvent e)
  {
    adaptee.jTree_mousePressed(e);
  }
  public void mouseReleased(MouseEvent e)
  {
    adaptee.jTree_mouseReleased(e);
  }
}
