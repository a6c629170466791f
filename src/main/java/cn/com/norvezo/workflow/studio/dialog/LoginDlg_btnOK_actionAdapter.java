/*
 * Passes the OK button's action events to LoginDlg's handler, which runs the server login checks.
 */
package cn.com.norvezo.workflow.studio.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginDlg_btnOK_actionAdapter implements ActionListener {
	LoginDlg adaptee;

	LoginDlg_btnOK_actionAdapter(LoginDlg adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.btnOK_actionPerformed(e);
	}
}
