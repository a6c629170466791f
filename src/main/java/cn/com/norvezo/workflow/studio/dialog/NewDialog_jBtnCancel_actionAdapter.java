/*
 * Forwards clicks on NewDialog's cancel button to jBtnCancel_actionPerformed, which disposes the
 * dialog without setting bNew.
 */
package cn.com.norvezo.workflow.studio.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewDialog_jBtnCancel_actionAdapter implements ActionListener {
	NewDialog adaptee;

	NewDialog_jBtnCancel_actionAdapter(NewDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jBtnCancel_actionPerformed(e);
	}
}
