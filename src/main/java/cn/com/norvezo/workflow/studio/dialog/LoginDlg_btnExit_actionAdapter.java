/*
 * Passes the Exit button's action events to LoginDlg's handler, which ends the application.
 */
package cn.com.norvezo.workflow.studio.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginDlg_btnExit_actionAdapter implements ActionListener {
	LoginDlg adaptee;

	LoginDlg_btnExit_actionAdapter(LoginDlg adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.btnExit_actionPerformed(e);
	}
}
