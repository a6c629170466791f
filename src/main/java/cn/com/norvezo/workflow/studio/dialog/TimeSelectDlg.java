/*
 * An empty JDialog subclass whose constructor adds no components.
 */
package cn.com.norvezo.workflow.studio.dialog;

import java.awt.HeadlessException;

import javax.swing.JDialog;

public class TimeSelectDlg extends JDialog {
  public TimeSelectDlg() throws HeadlessException {
  }
}
