/*
 * Dialog for picking a timeout as a count of days or hours, optionally counted in working days,
 * kept as a short string. The constructor builds the fixed components in jbInit, then init parses
 * the initial string, creates the spinner and restores the unit and working-day choices. OK
 * commits the spinner and sets isOK, and OK and Cancel both dispose the dialog. getReturnValue
 * rebuilds the string as a letter plus the number: d or h when working days are ticked, D or H
 * otherwise.
 */
package cn.com.norvezo.workflow.studio.dialog;

import java.awt.Font;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class TimeOutDlg extends JDialog implements ActionListener {
  private JLabel jLabel1 = new JLabel();
  private SpinnerNumberModel model;
  private JSpinner spData;
  private JComboBox cbDateType = new JComboBox();
  private JCheckBox ckWorkType = new JCheckBox();
  private JButton btnOK = new JButton();
  private JButton btnCancel = new JButton();
  public boolean isOK = false;
  public TimeOutDlg(Frame parent, String sInit) throws HeadlessException {
    super(parent);
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    init(sInit);
  }

  /**
   * Parses a string such as h8, where the characters after the first give the spinner start 8 and
   * the letter sets the unit. A null or one-character string starts at 1 and keeps the defaults. A
   * non-numeric tail throws NumberFormatException, and a number outside 0 to 120 makes the spinner
   * model throw IllegalArgumentException.
   */
  private void init(String sInit) {
    int nBegin = 1;
    if (sInit != null && sInit.length() > 1) {
      nBegin = Integer.parseInt(sInit.substring(1));
    }
    model = new SpinnerNumberModel(nBegin, 0, 120, 1);
    // The spinner exists only after this line, so getReturnValue needs init to have run.
    this.spData=new JSpinner(model);
    spData.setBounds(new Rectangle(99, 31, 54, 28));
    getContentPane().add(spData, null);

    if (sInit == null || sInit.length() < 2) {
      return;
    }
    switch (sInit.charAt(0)){
      // Lowercase letters tick the working-day box and fall through to the uppercase case to pick
      // the unit; an unknown letter leaves the defaults.
      case 'd':
        ckWorkType.setSelected(true);
      case 'D':
        cbDateType.setSelectedIndex(0);
        break;
      case 'h':
        ckWorkType.setSelected(true);
      case 'H':
        cbDateType.setSelectedIndex(1);
        break;
    }
  }

  private void jbInit() throws Exception {

    jLabel1.setFont(new Font("Dialog", Font.PLAIN, 14));
    jLabel1.setText("时间选择：");
    jLabel1.setBounds(new Rectangle(28, 36, 74, 19));
    this.getContentPane().setLayout(null);
    this.setResizable(false);
    this.setTitle("时间设定");
    cbDateType.setFont(new Font("Dialog", Font.PLAIN, 12));
    cbDateType.setBounds(new Rectangle(160, 33, 66, 26));
    cbDateType.addItem("日");
    cbDateType.addItem("小时");
    ckWorkType.setFont(new Font("Dialog", Font.PLAIN, 12));
    ckWorkType.setText("工作日");
    ckWorkType.setBounds(new Rectangle(244, 36, 80, 22));

    btnOK.setBounds(new Rectangle(70, 138, 71, 27));
    btnOK.setFont(new Font("Dialog", Font.PLAIN, 12));
    btnOK.setText("确定");
    btnOK.addActionListener(this);

    btnCancel.setText("取消");
    btnCancel.addActionListener(new
        TimeOutDlg_btnCancel_actionAdapter(this));

    btnCancel.setBounds(new Rectangle(200, 138, 71, 27));
    btnCancel.setFont(new Font("Dialog", Font.PLAIN, 12));
    btnCancel.addActionListener(this);
    this.getContentPane().add(jLabel1, null);
    this.getContentPane().add(cbDateType, null);
    this.getContentPane().add(ckWorkType, null);
    this.getContentPane().add(btnOK, null);
    this.getContentPane().add(btnCancel, null);
  }

  public void actionPerformed(ActionEvent event) {
    Object src = event.getSource();
    if (src == btnOK) {
      try {
        // Pushes text typed in the spinner editor into the model; if it cannot be parsed, the
        // previous value is kept.
        spData.commitEdit();
      }
      catch (ParseException ex) {
      }
      isOK = true;
    }
    if (src == btnOK || src == btnCancel) {
      this.dispose();
    }

  }

  public String getReturnValue() {
    String sRet = "";
    if (cbDateType.getSelectedIndex() == 0) {
      sRet = ckWorkType.isSelected() ? "d" : "D";
    }
    else {
      sRet = ckWorkType.isSelected() ? "h" : "H";
    }
    // Example: with hours chosen, the box ticked and the spinner at 8, this gives h8, which init
    // reads back to the same state.
    sRet = sRet + spData.getValue();
    return sRet;
  }

  void btnCancel_actionPerformed(ActionEvent e) {
  }
}
