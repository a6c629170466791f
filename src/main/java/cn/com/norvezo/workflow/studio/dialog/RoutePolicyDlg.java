/*
 * Edits the routing policies of one graph node in a modal dialog; each policy ties a form field,
 * an operator and a value to one or more target nodes and is kept as a bracketed string.
 * Construction first makes a check box for each other node that has an id, then loads the initial
 * text into the policy list, then asks for the main form's fields to fill cbField. The left side
 * edits one policy: set adds it or replaces the selected entry, delete removes the selected entry,
 * and selecting an entry loads it back into the inputs. isOK and getReturnValue give the outcome,
 * one policy per line.
 */
package cn.com.norvezo.workflow.studio.dialog;

import cn.com.norvezo.message.model.RequestModel;
import cn.com.norvezo.workflow.studio.ImageCell;
import cn.com.norvezo.workflow.studio.Studio;
import cn.com.norvezo.workflow.studio.UserObject;
import cn.com.norvezo.workflow.studio.util.EflowClient;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;

public class RoutePolicyDlg extends JDialog implements ActionListener {
    JLabel jLabel1 = new JLabel();
    JComboBox cbField = new JComboBox();
    JButton btnOK = new JButton();
    JButton btnCancel = new JButton();
    /**
     * Stored policy text, one policy per line, split into policys by showPolicy.
     */
    private String initValue = "";
    /**
     * Each entry is {fieldId, label}; entry i is cbField item i + 1, because item 0 is the
     * placeholder.
     */
    private ArrayList lstField = new ArrayList();
    /**
     * Node ids parallel to the check boxes in nodes: cbNodes[i] is the id behind nodes[i]. Both
     * stay null when the graph has no other node with an id.
     */
    private String[] cbNodes;
    /**
     * Policies shown in lsPolicy, in list order; null until showPolicy finds text or the first
     * set.
     */
    private String[] policys;
    private String curNodeId;
    /**
     * True only after the OK button; cancel or closing the window leaves it false.
     */
    public  boolean isOK = false;
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JButton btnSet = new JButton();
    JComboBox cbOperand = new JComboBox();
    JTextField txtValue = new JTextField();
    JScrollPane jScrollPane1 = new JScrollPane();
    JCheckBox[] nodes;
    JScrollPane jScrollPane2 = new JScrollPane();
    JList lsPolicy = new JList();
    JButton btnDelete = new JButton();
    /**
     * Stacks the node check boxes inside jScrollPane1; its box layout places them, not the bounds
     * set in getAllNodes.
     */
    Box panel = Box.createVerticalBox();

    public RoutePolicyDlg(String initValue,String curNodeId) {
        this.initValue = initValue;
        this.curNodeId = curNodeId;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
        jLabel1.setText("表单域：");
        jLabel1.setBounds(new Rectangle(9, 9, 57, 25));
        getContentPane().setLayout(null);
        cbField.setFont(new Font("Dialog", Font.PLAIN, 12));
        cbField.setBounds(new Rectangle(58, 6, 197, 25));
        btnOK.setBounds(new Rectangle(173, 297, 71, 27));
        btnOK.setFont(new Font("Dialog", Font.PLAIN, 12));
        btnOK.setText("确定");
        btnOK.addActionListener(this);
        btnCancel.setBounds(new Rectangle(302, 297, 67, 27));
        btnCancel.setFont(new Font("Dialog", Font.PLAIN, 12));
        btnCancel.setText("取消");
        btnCancel.addActionListener(this);
        // Being modal, showing the dialog blocks its caller until dispose, so isOK and
        // getReturnValue can be read as soon as it returns.
        setModal(true);
        setResizable(false);
        setTitle("路由策略设置");
        jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
        jLabel2.setText("策略列表：");
        jLabel2.setBounds(new Rectangle(324, 1, 168, 23));
        jLabel3.setFont(new Font("Dialog", Font.PLAIN, 12));
        jLabel3.setText("操作数：");
        jLabel3.setBounds(new Rectangle(9, 41, 51, 16));
        jLabel4.setFont(new Font("Dialog", Font.PLAIN, 12));
        jLabel4.setText("值：");
        jLabel4.setBounds(new Rectangle(10, 71, 32, 16));
        jLabel5.setFont(new Font("Dialog", Font.PLAIN, 12));
        jLabel5.setText("可选路由：");
        jLabel5.setBounds(new Rectangle(9, 98, 66, 16));
        btnSet.setBounds(new Rectangle(256, 105, 65, 25));
        btnSet.setFont(new Font("Dialog", Font.PLAIN, 12));
        btnSet.setActionCommand("保存");
        btnSet.setText("设置>");
        btnSet.addActionListener(this);
        cbOperand.setFont(new Font("Dialog", Font.PLAIN, 12));
        cbOperand.setDebugGraphicsOptions(0);
        cbOperand.setRequestFocusEnabled(true);
        // On the still empty combo this selects nothing; the first addItem below then selects the
        // placeholder, so index 0 means no operator chosen.
        cbOperand.setSelectedIndex( -1);
        cbOperand.setBounds(new Rectangle(58, 39, 196, 24));
        cbOperand.addItem("- 选择 -");
        cbOperand.addItem("=");
        cbOperand.addItem(">");
        cbOperand.addItem(">=");
        cbOperand.addItem("<");
        cbOperand.addItem("<=");
        cbOperand.addItem("like");
        txtValue.setFont(new Font("Dialog", Font.PLAIN, 12));
        txtValue.setText("");
        txtValue.setBounds(new Rectangle(57, 70, 197, 23));
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.
                VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setFont(new Font("Dialog", Font.PLAIN, 12));
        jScrollPane1.setBounds(new Rectangle(8, 117, 244, 168));
        jScrollPane2.setBounds(new Rectangle(326, 24, 229, 263));
        // Single selection lets set and delete act on the one index that getSelectedIndex gives.
        lsPolicy.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lsPolicy.addListSelectionListener(new
                                          RoutePolicyDlg_lsPolicy_listSelectionAdapter(this));
        btnDelete.setBounds(new Rectangle(256, 148, 65, 25));
        btnDelete.setFont(new Font("Dialog", Font.PLAIN, 12));
        btnDelete.setText("<删除");
        btnDelete.addActionListener(this);
        getContentPane().add(jLabel1, null);
        getContentPane().add(jLabel5, null);
        getContentPane().add(jLabel4, null);
        getContentPane().add(jLabel3, null);
        getContentPane().add(btnOK, null);
        getContentPane().add(cbOperand, null);
        getContentPane().add(cbField, null);
        getContentPane().add(txtValue, null);
        getContentPane().add(jScrollPane1, null);
        getContentPane().add(jLabel2, null);
        getContentPane().add(btnCancel, null);
        getContentPane().add(jScrollPane2, null);
        getContentPane().add(btnSet, null);
        getContentPane().add(btnDelete, null);
        jScrollPane2.getViewport().add(lsPolicy, null);
        jScrollPane1.getViewport().add(panel, null);
        // The node boxes and the existing policies come first, so they stay even when readFields
        // throws.
        getAllNodes();
        showPolicy(initValue);
        readFields();
    }

    private void readFields() throws Exception {
        // Placeholder at index 0; lstField entries follow from index 1, the offset of one that
        // setConfigItem and lsPolicy_valueChanged rely on.
        cbField.addItem("-- 选择 --");
        String systemid = (String)Studio.mainFrame.graph.mapFlowProps.get(
                "sysid");
        String subsysid = (String)Studio.mainFrame.graph.mapFlowProps.get(
                "subsysid");
        String formid = (String)Studio.mainFrame.graph.mapFlowProps.get(
                "mainformid");
        // Only the part after the last hyphen is the form id: "a-b-12" gives "12". A missing
        // mainformid throws here, and the constructor prints it.
        if (formid.indexOf("-") != -1) {
            formid = formid.substring(formid.lastIndexOf("-") + 1);
        }
        // Builds a request naming FormBo.getFormConfig with the system, subsystem and form ids,
        // run below through an EflowClient made from the main frame's URL.
        RequestModel request = new RequestModel();
        request.setClassname("cn.com.norvezo.eform.bo.FormBo");
        request.setMethod("getFormConfig");
        request.addParameter(systemid);
        request.addParameter(subsysid);
        request.addParameter(formid);
        request.saveRequest();
        EflowClient ec = new EflowClient(Studio.mainFrame.m_strURL);
        // TITLE and COMMENT are always the first two fields, items 1 and 2 of cbField, whatever
        // the form holds.
        lstField.add(new String[] {"TITLE", "工作标题*"});
        lstField.add(new String[] {"COMMENT", "本环节意见*"});
        HashMap map;
        try {
            map = (HashMap) ec.exec(request);
        } catch (Exception e) {
            // Any failure is rethrown with a prefix; the constructor prints it, and cbField then
            // keeps only its placeholder.
            throw new Exception("读取表单设置错误！" + e.getMessage());
        }
        String[] str;
        // Keys that start with "page" and hold no underscore are pages; each page keeps its fields
        // under its key plus "_FIELD", so "page1" reads "page1_FIELD". Pages come in HashMap
        // order, fields in their stored order.
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            if (key.indexOf("page") != 0) {
                continue;
            }
            if (key.indexOf("_") != -1) {
                continue;
            }
            HashMap mapElement = (HashMap) map.get(key);
            LinkedHashMap mapField = (LinkedHashMap) mapElement.get(key +
                    "_FIELD");
            if (mapField != null) {
                Iterator itField = mapField.keySet().iterator();
                while (itField.hasNext()) {
                    String keyField = (String) itField.next();
                    str = (String[]) mapField.get(keyField);
                    lstField.add(str);
                }
            }
        }
       // Labels go into the combo in lstField order, which keeps item i + 1 matched to entry i.
       for(int i=0;i<lstField.size();i++){
            str = (String[]) lstField.get(i);
            cbField.addItem(str[1]);
        }
    }

    private void getAllNodes() {
        ImageCell[] objs = Studio.mainFrame.graph.getNodes();
        ArrayList list = new ArrayList();
        String[] str;
        for (int i = 0; i < objs.length; i++) {
            UserObject uo = (UserObject)objs[i].getUserObject();
            String s = (String) uo.getProperty("id");
            // Nodes without an id and the node being edited are left out, so a policy cannot route
            // back to its own node.
            if (s != null && !s.equals(curNodeId)) {
                str = new String[2];
                str[0] = s;
                str[1] = (String)uo.getProperty("name");
                list.add(str);
            }
        }
        // With no candidates, cbNodes and nodes stay null; setConfigItem checks for that.
        if (list.size() == 0)
            return;
        cbNodes = new String[list.size()];
        nodes = new JCheckBox[list.size()];
        for (int i = 0; i < list.size(); i++) {
            str = (String[]) list.get(i);
            cbNodes[i] = str[0];
            nodes[i] = new JCheckBox();
            nodes[i].setFont(new Font("Dialog", Font.PLAIN, 12));
            nodes[i].setText(str[1]);
            nodes[i].setBounds(new Rectangle(0, i * 30, 150, 25));
            nodes[i].setVisible(true);
            panel.add(nodes[i], null);
        }
    }

    public void actionPerformed(ActionEvent event) {
        Object src = event.getSource();
        if (src == btnOK) {
            isOK = true;
        }
        // OK and cancel close the dialog; the later checks test other sources, so they do nothing
        // for these two.
        if (src == btnOK || src == btnCancel) {
            dispose();
        }
        if (src == btnSet) {
            setConfigItem();
            return;
        }
        // Copies every policy but the selected one; with nothing selected the list is kept whole.
        // setListData replaces the model, which clears the selection.
        if (src == btnDelete && policys != null) {
            ArrayList list = new ArrayList();
            for (int i = 0; i < policys.length; i++) {
                if (lsPolicy.getSelectedIndex() == i)
                    continue;
                list.add(policys[i]);
            }
            policys = new String[list.size()];
            list.toArray(policys);
            lsPolicy.setListData(policys);
            clearInput();
            return;
        }
    }

    private void setConfigItem() {
        // Checks run in order and stop at the first failure with a message box; index 0 in either
        // combo is the placeholder.
        if (cbField.getSelectedIndex() == 0) {
            JOptionPane.showMessageDialog(this, "请选择表单域！");
            return;
        }
        if (cbOperand.getSelectedIndex() == 0) {
            JOptionPane.showMessageDialog(this, "请选择操作数！");
            return;
        }
        if (txtValue.getText().equals("")) {
            JOptionPane.showMessageDialog(this, "请输入值内容！");
            return;
        }
        if (nodes == null) {
            JOptionPane.showMessageDialog(this, "没有可选择的其他路由，无法进行路由策略设置！");
            return;
        }
        boolean bSelect = false;
        for (int i = 0; i < cbNodes.length; i++) {
            if (nodes[i].isSelected()) {
                bSelect = true;
                break;
            }
        }
        if (!bSelect) {
            JOptionPane.showMessageDialog(this, "请选择选择路由！");
            return;
        }
        // Field TITLE, operator "=", value "abc" and targets n1 and n2 give
        // "[TITLE][=][abc][[n1,n2]".
        String str = "[" +
                     ( (String[]) lstField.get(cbField.getSelectedIndex() - 1))[
                     0] + "]" +
                     "[" + cbOperand.getSelectedItem() + "]" +
                     "[" + txtValue.getText() + "][";
        String s = "";
        // Ids of the ticked nodes, joined by commas in check box order.
        for (int i = 0; i < cbNodes.length; i++) {
            if (nodes[i].isSelected()) {
                if (!s.equals(""))
                    s += ",";
                s += cbNodes[i];
            }
        }
        str += "[" + s + "]";
        // With an entry selected the new string takes its place, otherwise it is appended: for
        // {"A","B"} with entry 1 selected the result is {"A", new}, with none {"A","B", new}.
        // Duplicates are not checked.
        ArrayList list = new ArrayList();
        if (policys != null) {
            for (int i = 0; i < policys.length; i++) {
                if (lsPolicy.getSelectedIndex() == i) {
                    list.add(str);
                } else {
                    list.add(policys[i]);
                }
            }
        }
        if (lsPolicy.getSelectedIndex() == -1) {
            list.add(str);
        }
        // setListData clears the list selection, so the next set appends unless an entry is picked
        // again.
        policys = new String[list.size()];
        list.toArray(policys);
        lsPolicy.setListData(policys);
        clearInput();
    }

    private void clearInput() {
        // Puts both combos back on their placeholders and unticks every target; the guard on nodes
        // covers a graph with no other nodes.
        cbField.setSelectedIndex(0);
        cbOperand.setSelectedIndex(0);
        txtValue.setText("");
        for (int i = 0; nodes != null && i < nodes.length; i++) {
            nodes[i].setSelected(false);
        }
    }

    /**
     * Returns "" when there are no policies; otherwise one policy a line: {"a","b"} gives "a\nb".
     */
    public String getReturnValue() {
        if (policys == null || policys.length == 0) {
            return "";
        }
        String sRet = "";
        for (int i = 0; i < policys.length; i++) {
            if (i > 0)
                sRet += "\n";
            sRet += policys[i];
        }
      return sRet;
    }

    /**
     * Null or "" leaves policys null and the list empty. A leading newline of a stored value
     * gives no empty policy.
     */
    private void showPolicy(String str) {
        if (str == null || str.equals(""))
            return;
        // trim also drops trailing newlines and split keeps no trailing empty entries, so "a\nb\n"
        // gives {"a","b"}, which getReturnValue joins back to "a\nb".
        policys = str.trim().split("\n");
        lsPolicy.setListData(policys);
    }

    /**
     * Only the final, settled event is handled (after a mouse release or a key press); events
     * still adjusting are ignored.
     */
    void lsPolicy_valueChanged(ListSelectionEvent e) {
        if(e.getValueIsAdjusting())
        	return;
        // A cleared selection, as after set or delete, leaves the inputs as they are.
        if (lsPolicy.getSelectedIndex() == -1)
            return;
        String v = (String) lsPolicy.getSelectedValue();
        // Stripping every "[" and splitting on "]" turns "[TITLE][=][abc][[n1,n2]" into
        // "TITLE]=]abc]n1,n2]" and then {"TITLE", "=", "abc", "n1,n2"}; split drops the trailing
        // empty string.
        v = v.replaceAll("\\[", "");
        String[] str = v.split("\\]");
        // The field id is looked up in lstField and shown as combo item i + 1; an unknown id
        // leaves the combo unchanged.
        for (int i = 0; i < lstField.size(); i++) {
            String[] s = (String[]) lstField.get(i);
            if (s[0].equals(str[0])) {
                cbField.setSelectedIndex(i + 1);
                break;
            }
        }
        // The operator is matched by its text against every combo item, the placeholder included.
        for (int i = 0; i < cbOperand.getItemCount(); i++) {
            if (str[1].equals(cbOperand.getItemAt(i))) {
                cbOperand.setSelectedIndex(i);
                break;
            }
        }
        txtValue.setText(str[2]);
        // Each box is ticked only if its node id is in the comma list; ids of nodes no longer in
        // the graph are ignored.
        str = str[3].split(",");
        for (int i = 0; cbNodes != null && i < cbNodes.length; i++) {
            nodes[i].setSelected(false);
            for (int k = 0; k < str.length; k++) {
                if (cbNodes[i].equals(str[k])) {
                    nodes[i].setSelected(true);
                    break;
                }
            }
        }
    }
}
