/*
 * Forwards selection changes in RoutePolicyDlg's policy list to lsPolicy_valueChanged, which loads
 * the selected policy back into the editing fields.
 */
package cn.com.norvezo.workflow.studio.dialog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

    class RoutePolicyDlg_lsPolicy_listSelectionAdapter implements ListSelectionListener {
    RoutePolicyDlg adaptee;

    RoutePolicyDlg_lsPolicy_listSelectionAdapter(RoutePolicyDlg adaptee) {
        this.adaptee = adaptee;
    }

    public void valueChanged(ListSelectionEvent e) {
        adaptee.lsPolicy_valueChanged(e);
    }
}
