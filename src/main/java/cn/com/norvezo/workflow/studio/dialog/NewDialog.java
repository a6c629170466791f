/*
 * Asks for the ID and name of a new workflow and checks them when the add button is pressed; the
 * two adapter classes pass the button clicks to jBtnOK_actionPerformed and
 * jBtnCancel_actionPerformed. The checks stop at the first failure, whose message shows in red in
 * txtMsg while the dialog stays open. Only when every check passes does bNew become true and the
 * dialog close, leaving the result in the public fields.
 */
package cn.com.norvezo.workflow.studio.dialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class NewDialog extends JDialog {
	public JTextField jTextID = new JTextField();
	public JTextField jTextName = new JTextField();
	JButton jBtnOK = new JButton();
	JButton jBtnCancel = new JButton();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel txtMsg = new JLabel();
	/**
	 * Stays false on cancel or on closing by the window button, since only a fully valid OK sets
	 * it.
	 */
	public boolean bNew = false;
    
	/**
	 * Any exception from jbInit is printed and swallowed, so the dialog is still built, perhaps
	 * with a partial layout.
	 */
	public NewDialog(JFrame caller) throws HeadlessException {
		super(caller);
		try {
			jbInit();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		jTextName.setFont(new Font("Dialog", Font.PLAIN, 12));
		jTextName.setMaximumSize(new Dimension(6, 24));
		jTextName.setText("");
		jTextName.setBounds(new Rectangle(90, 55, 273, 25));
		getContentPane().setLayout(null);
		jBtnCancel.setBounds(new Rectangle(233, 119, 64, 28));
		jBtnCancel.setFont(new Font("Dialog", Font.PLAIN, 12));
		jBtnCancel.setText("取消");
		jBtnCancel.addActionListener(
			new NewDialog_jBtnCancel_actionAdapter(this));
		jTextID.setFont(new Font("Dialog", Font.PLAIN, 12));
		jTextID.setMaximumSize(new Dimension(6, 24));
		jTextID.setMinimumSize(new Dimension(6, 24));
		jTextID.setVerifyInputWhenFocusTarget(true);
		jTextID.setText("");
		jTextID.setColumns(0);
		jTextID.setBounds(new Rectangle(90, 19, 273, 25));
		jBtnOK.setBounds(new Rectangle(95, 120, 67, 27));
		jBtnOK.setFont(new Font("Dialog", Font.PLAIN, 12));
		jBtnOK.setSelected(true);
		jBtnOK.setText("新增");
		jBtnOK.addActionListener(new NewDialog_jBtnOK_actionAdapter(this));
		jLabel1.setFont(new Font("Dialog", Font.PLAIN, 14));
		jLabel1.setText("流程号：");
		jLabel1.setBounds(new Rectangle(25, 22, 73, 22));
		jLabel2.setBounds(new Rectangle(24, 58, 73, 22));
		jLabel2.setText("流程名称：");
		jLabel2.setFont(new Font("Dialog", Font.PLAIN, 14));
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);
		setTitle("新建流程");
		txtMsg.setFont(new Font("Dialog", Font.PLAIN, 12));
		txtMsg.setForeground(Color.red);
		txtMsg.setHorizontalAlignment(SwingConstants.CENTER);
		txtMsg.setText("");
		txtMsg.setBounds(new Rectangle(49, 150, 300, 26));
		getContentPane().add(jLabel1, null);
		getContentPane().add(jLabel2, null);
		getContentPane().add(jTextID, null);
		getContentPane().add(jTextName, null);
		getContentPane().add(jBtnOK, null);
		getContentPane().add(jBtnCancel, null);
		getContentPane().add(txtMsg, null);
	}

	void jBtnCancel_actionPerformed(ActionEvent e) {
		dispose();
	}

	void jBtnOK_actionPerformed(ActionEvent e) {
		String s = jTextID.getText();
		// Lowercasing first lets uppercase letters pass the letter check, but jTextID keeps the
		// text as typed; only s is lowercase.
		s = s.toLowerCase();

		// Length counts bytes in the default charset, which for plain letters equals characters:
		// "abc" (3) fails and "abcd" passes.
		if (s.getBytes().length < 4) {
			txtMsg.setText("流程号不能小于4个字符。");
			return;
		}

		if (s.getBytes().length > 32) {
			txtMsg.setText("流程号不能超过32个字符");
			return;
		}

		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) < 'a' || s.charAt(i) > 'z') {
				txtMsg.setText("流程号只能是英文字母！");
				return;
			}
		}

		// Only an exactly empty name is rejected; a name of spaces passes.
		if (jTextName.getText().equals("")) {
			txtMsg.setText("流程名称必须输入！");
			return;
		}

		// Bytes, not characters: under UTF-8, 22 Chinese characters take 66 bytes and fail, while
		// 21 (63 bytes) pass.
		if (jTextName.getText().getBytes().length > 64) {
			txtMsg.setText("流程名称不能超过64字符。");
			return;
		}

		bNew = true;

		setVisible(false);
		dispose();
	}

}
