/*
 * Forwards clicks on NewDialog's OK button to jBtnOK_actionPerformed, where the ID and name are
 * checked.
 */
package cn.com.norvezo.workflow.studio.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewDialog_jBtnOK_actionAdapter implements ActionListener {
	NewDialog adaptee;

	NewDialog_jBtnOK_actionAdapter(NewDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jBtnOK_actionPerformed(e);
	}
}
