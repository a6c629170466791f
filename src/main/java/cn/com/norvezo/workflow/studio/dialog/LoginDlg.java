/*
 * Shows a login dialog and, on OK, checks the entered user against the server in four steps
 * through one EflowClient: org code lookup, password check, workflow role check, and loading the
 * user record. A failure stops at that step and shows a message in the red label. Only full
 * success fills userinfo and closes the dialog. Exit ends the whole process, and button events
 * arrive through two small adapter classes.
 */
package cn.com.norvezo.workflow.studio.dialog;

import cn.com.norvezo.message.model.RequestModel;
import cn.com.norvezo.ou.model.UserModel;
import cn.com.norvezo.workflow.studio.Studio;
import cn.com.norvezo.workflow.studio.util.EflowClient;

import java.awt.Color;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * 登陆过程
 */
public class LoginDlg extends JDialog {
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JTextField txtUserID = new JTextField();
	JPasswordField txtPwd = new JPasswordField();
	JButton btnOK = new JButton();
	JButton btnExit = new JButton();
	/**
	 * Red status line that shows validation and server error messages.
	 */
	JLabel txtMsg = new JLabel();
	/**
	 * Stays null unless every login step passed, so a non-null value after the dialog closes means
	 * a valid workflow administrator.
	 */
	public UserModel userinfo = null;

	public LoginDlg() throws HeadlessException {
		// Setup errors are only printed, so the dialog can still open with parts missing.
		try {
			jbInit();
			initOrgBox();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initOrgBox() throws Exception {

	}

	private void jbInit() throws Exception {
		jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
		jLabel1.setText("用户号：");
		jLabel1.setBounds(new Rectangle(32, 23, 61, 22));
		// Null layout: all components use the fixed bounds set here.
		this.getContentPane().setLayout(null);
		jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
		jLabel2.setText("密　码：");
		jLabel2.setBounds(new Rectangle(33, 57, 61, 21));
		txtUserID.setText("");
		txtUserID.setBounds(new Rectangle(84, 22, 207, 25));
		txtPwd.setText("");
		txtPwd.setBounds(new Rectangle(84, 55, 207, 25));
		btnOK.setBounds(new Rectangle(62, 122, 67, 24));
		btnOK.setFont(new Font("Dialog", Font.PLAIN, 12));
		btnOK.setText("确定");
		btnOK.addActionListener(new LoginDlg_btnOK_actionAdapter(this));
		btnExit.setBounds(new Rectangle(206, 122, 66, 24));
		btnExit.setFont(new Font("Dialog", Font.PLAIN, 12));
		btnExit.setText("退出");
		btnExit.addActionListener(new LoginDlg_btnExit_actionAdapter(this));
		txtMsg.setFont(new Font("Dialog", Font.PLAIN, 12));
		txtMsg.setForeground(Color.red);
		txtMsg.setHorizontalAlignment(SwingConstants.CENTER);
		txtMsg.setHorizontalTextPosition(SwingConstants.CENTER);
		txtMsg.setText("");
		txtMsg.setBounds(new Rectangle(21, 95, 297, 24));
		this.setResizable(false);
		this.setTitle("用户登录");
		this.getContentPane().add(txtUserID, null);
		this.getContentPane().add(txtPwd, null);
		this.getContentPane().add(jLabel2, null);
		this.getContentPane().add(txtMsg, null);
		this.getContentPane().add(jLabel1, null);
		this.getContentPane().add(btnExit, null);
		this.getContentPane().add(btnOK, null);
	}

	void btnOK_actionPerformed(ActionEvent e) {
		// Only the user id is required; an empty password is sent to the server as it is.
		if (txtUserID.getText().length() == 0) {
			txtMsg.setText("请输入登录的用户号！");
			return;
		}
		try {
			EflowClient ec = new EflowClient(Studio.mainFrame.m_strURL);
			RequestModel request = new RequestModel();
			// 取得机构号
			request.setClassname("cn.com.norvezo.ou.client.OuClient");
			request.setMethod("getUserOrgCode");
			// User ids are lowercased in every request, so the case the user types does not
			// matter.
			request.addParameter(txtUserID.getText().toLowerCase());
			request.saveRequest();
			// The org code is stored on the main frame before the password is checked, so it is
			// set even when login later fails.
			Studio.mainFrame.m_OrgCode = (String) ec.exec(request);

			// 确认用户是否存在
			request.setClassname("cn.com.norvezo.ou.client.OuClient");
			request.setMethod("validUser");
			request.addParameter(Studio.mainFrame.m_OrgCode); // 用户所在机构的代码
			request.addParameter(txtUserID.getText().toLowerCase()); // 用户号
			request.addParameter(txtPwd.getText()); // 密码
			request.saveRequest();
			Boolean b = (Boolean) ec.exec(request);
			// A false result stops here with a message, and the dialog stays open for another try.
			if (!b.booleanValue()) {
				txtMsg.setText("用户不存在或密码错误！");
				return;
			}
			// 确认该用户是否是流程的管理员
			request.setClassname("cn.com.norvezo.ou.client.OuClient");
			// Passing the password check is not enough; the user must also hold the workflow role.
			request.setMethod("isRole");
			request.addParameter(txtUserID.getText().toLowerCase()); // 用户号
			request.addParameter("workflow"); // 角色
			request.saveRequest();
			b = (Boolean) ec.exec(request);
			if (!b.booleanValue()) {
				txtMsg.setText("用户不是工作流管理系统的管理员，无法进行流程设计！");
				return;
			}
			// 读取用户信息
			request.setClassname("cn.com.norvezo.ou.client.OuClient");
			request.setMethod("getUserByCode");
			request.addParameter(Studio.mainFrame.m_OrgCode); // 用户所在机构的代码
			request.addParameter(txtUserID.getText().toLowerCase()); // 用户号
			request.saveRequest();
			// The user record is loaded and the dialog closed only after all three checks pass.
			userinfo = (UserModel) ec.exec(request);
			this.setVisible(false);
			this.dispose();
		} catch (Exception ex) {
			// Any exception message, including a server error, is shown to the user, and the
			// dialog stays open.
			txtMsg.setText(ex.getMessage());
			ex.printStackTrace();
		} // endtry
	}

	void btnExit_actionPerformed(ActionEvent e) {
		this.setVisible(false);
		this.dispose();
		// Exit code -1 ends the whole application, not just the dialog.
		System.exit(-1);
	}

}
