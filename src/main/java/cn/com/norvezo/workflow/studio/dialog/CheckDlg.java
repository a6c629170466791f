/*
 * Shows the outcome of a flow syntax check in a fixed-size dialog. The constructor lays out the
 * label, the message list and the OK button. It then splits the incoming message text into one
 * list row per error and writes the error count into the red summary label. The OK button is the
 * only component wired to this dialog's listener, and clicking it closes the dialog.
 */
package cn.com.norvezo.workflow.studio.dialog;

import java.awt.Color;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

public class CheckDlg extends JDialog implements ActionListener
{
  JLabel jLabel1 = new JLabel();
  JScrollPane jScrollPane1 = new JScrollPane();
  JList lstMsg = new JList();
  JLabel lbSum = new JLabel();
  JButton btnOK = new JButton();

  public CheckDlg(JFrame parent, String sMsg) throws HeadlessException
  {
    super(parent);
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
    // This runs after jbInit so the list and summary label are already in the content pane. It
    // still runs when layout threw, because jbInit's exception is only printed.
    init(sMsg);
  }


  private void init(String sMsg)
  {
    // String.split drops trailing empty pieces, so "A。B。" gives two rows and a count of 2. An
    // empty message gives one empty piece, which takes the no-errors branch.
    String s[] = sMsg.split("。");
    if (s == null || s.length == 0 || s[0].equalsIgnoreCase(""))
    {
      lbSum.setText("语法检查没有发现错误。");
      return;
    }

    lstMsg.setListData(s);
    lbSum.setText(new StringBuffer().append("语法检查时发现了").append(s.length).append("个错误，请检查！").toString());
  }
  private void jbInit() throws Exception {
    jLabel1.setFont(new Font("Dialog", Font.PLAIN, 14));
    jLabel1.setText("流程语法检查结果：");
    jLabel1.setBounds(new Rectangle(21, 20, 139, 19));
    this.getContentPane().setLayout(null);
    jScrollPane1.setBounds(new Rectangle(20, 49, 435, 261));
    lbSum.setFont(new Font("Dialog", Font.PLAIN, 14));
    lbSum.setForeground(Color.red);
    lbSum.setHorizontalAlignment(SwingConstants.RIGHT);
    lbSum.setText("");
    lbSum.setVerticalAlignment(SwingConstants.CENTER);
    lbSum.setVerticalTextPosition(SwingConstants.CENTER);
    lbSum.setBounds(new Rectangle(179, 17, 275, 25));
    lstMsg.setFont(new Font("Dialog", Font.PLAIN, 12));
    lstMsg.setToolTipText("");
    lstMsg.setFixedCellHeight(-1);
    lstMsg.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    btnOK.setBounds(new Rectangle(207, 324, 60, 22));
    btnOK.setFont(new Font("Dialog", Font.PLAIN, 12));
    btnOK.setText("确定");
    btnOK.addActionListener(this);
    this.setResizable(false);
    this.getContentPane().add(jLabel1, null);
    this.getContentPane().add(jScrollPane1, null);
    this.getContentPane().add(btnOK, null);
    this.getContentPane().add(lbSum, null);
    jScrollPane1.getViewport().add(lstMsg, null);
  }

  public void actionPerformed(ActionEvent e)
  {
    Object sorc = e.getSource();
    if (sorc == btnOK)
    {
      dispose();
      return;
    }
  }
}
