/*
 * Modeless dialog for editing a script. The constructor lays out the components through jbInit and
 * then loads the given text into the text area. Both buttons are handled by the dialog's own
 * actionPerformed, which closes the dialog, but only the confirm button sets the public isOK flag.
 * Callers read isOK and then fetch the text through getScript.
 */
package cn.com.norvezo.workflow.studio.dialog;

import java.awt.Font;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ScriptDlg extends JDialog implements ActionListener {
  private JLabel jLabel1 = new JLabel();
  private JButton btnSave = new JButton();
  private JButton btnExit = new JButton();
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JTextArea txtScript = new JTextArea();
  public boolean isOK = false;
  /**
   * Layout errors are printed and swallowed, so the text is still set and the dialog can open
   * partly built.
   */
  public ScriptDlg(Frame parent, String sContent) throws HeadlessException {
    super(parent);
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    txtScript.setText(sContent);
  }
  private void jbInit() throws Exception {
    // With a null layout every component needs the explicit bounds set below, or it is sized zero
    // and stays invisible.
    this.getContentPane().setLayout(null);
    jLabel1.setFont(new Font("Dialog", Font.PLAIN, 14));
    jLabel1.setText("脚本内容：");
    jLabel1.setBounds(new Rectangle(15, 16, 145, 20));
    btnSave.setBounds(new Rectangle(264, 498, 64, 24));
    btnSave.setFont(new Font("Dialog", Font.PLAIN, 12));
    btnSave.setSelected(true);
    btnSave.setText("确定");
    btnExit.setBounds(new Rectangle(395, 499, 66, 23));
    btnExit.setFont(new Font("Dialog", Font.PLAIN, 12));
    btnExit.setText("退出");
    jScrollPane1.setBounds(new Rectangle(10, 40, 700, 441));
    // Non-modal, so showing the dialog does not block the caller until it closes.
    this.setModal(false);
    this.setResizable(false);
    this.setTitle("脚本录入");
    this.getContentPane().add(jLabel1, null);
    this.getContentPane().add(jScrollPane1, null);
    this.getContentPane().add(btnSave, null);
    this.getContentPane().add(btnExit, null);
    // The text area becomes the scroll pane's view, so a long script scrolls inside the fixed 700
    // by 441 area.
    jScrollPane1.getViewport().add(txtScript, null);

    btnSave.addActionListener(this);
    btnExit.addActionListener(this);
  }

   public void actionPerformed(ActionEvent event) {
     Object src = event.getSource();
     if (src == btnSave) {
       isOK = true;
       this.setVisible(false);
       this.dispose();
     }
     if (src == btnExit) {
       this.setVisible(false);
       this.dispose();
     }

   }

   /**
    * Text longer than 4000 characters is cut. A 5000-character script comes back as its first 4000
    * characters.
    */
   public String getScript() {
     String sRet = txtScript.getText();
     if (sRet.length() > 4000) {
       sRet = sRet.substring(0 ,4000);
     }
     return sRet;

   }

}
