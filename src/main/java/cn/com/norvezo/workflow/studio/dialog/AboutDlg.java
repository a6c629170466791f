/*
 * Builds a fixed-size dialog of three labels and one button placed by absolute bounds; the
 * button's adapter calls back btnOK_actionPerformed, which disposes the dialog. Errors thrown
 * during jbInit are printed, not rethrown, so the constructor still returns a dialog.
 */
package cn.com.norvezo.workflow.studio.dialog;

import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class AboutDlg extends JDialog
{
  JButton btnOK = new JButton();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  public AboutDlg() throws HeadlessException
  {
    try
    {
      jbInit();
    } catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception
  {
    btnOK.setBounds(new Rectangle(157, 232, 70, 23));
    btnOK.setFont(new Font("Dialog", Font.PLAIN, 12));
    btnOK.setText("确定");
    btnOK.addActionListener(new AboutDlg_btnOK_actionAdapter(this));
    // With a null layout, each component shows only where its setBounds rectangle puts it, and
    // nothing is resized or repositioned automatically.
    this.getContentPane().setLayout(null);
    jLabel1.setFont(new Font("Dialog", Font.PLAIN, 16));
    jLabel1.setText("POBA工作流开发工作室 V2.0");
    jLabel1.setBounds(new Rectangle(46, 65, 312, 24));
    jLabel2.setBounds(new Rectangle(67, 136, 263, 24));
    jLabel2.setText("版权所有");
    jLabel2.setFont(new Font("Dialog", Font.PLAIN, 14));
    jLabel3.setFont(new Font("Dialog", Font.PLAIN, 14));
    jLabel3.setText("");
    jLabel3.setBounds(new Rectangle(68, 173, 263, 24));
    // Resizing is disabled, since the fixed component bounds would not follow a larger or smaller
    // window.
    this.setResizable(false);
    this.setTitle("关于");
    this.getContentPane().add(jLabel1, null);
    this.getContentPane().add(btnOK, null);
    this.getContentPane().add(jLabel2, null);
    this.getContentPane().add(jLabel3, null);
  }
  void btnOK_actionPerformed(ActionEvent e)
  {
    this.dispose();
  }
}
