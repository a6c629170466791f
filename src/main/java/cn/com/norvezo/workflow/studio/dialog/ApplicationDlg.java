/*
 * Lets the user choose a system, subsystem and main form for the current flow through three
 * chained combo boxes filled by remote calls. The constructor reads the current IDs from the flow
 * properties on Studio.mainFrame.graph, then init fetches all systems, the subsystems of the
 * chosen system and the forms of the chosen subsystem, selecting entries whose IDs match. Changing
 * the system or subsystem combo stores the new IDs and reruns init. OK sets isSelect and closes
 * the dialog; the caller then calls setSelectData to copy the chosen IDs and names into a map.
 */
package cn.com.norvezo.workflow.studio.dialog;

import cn.com.norvezo.message.model.RequestModel;
import cn.com.norvezo.workflow.studio.Studio;
import cn.com.norvezo.workflow.studio.util.EflowClient;

import java.awt.Font;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

public class ApplicationDlg extends JDialog implements ActionListener
{
  private JLabel jLabel1 = new JLabel();
  private JComboBox cbApplication = new JComboBox();
  private JButton btnSelect = new JButton();
  private JButton btnCancel = new JButton();
  /**
   * Parallel to the combo items: index i of strSystemID, strSubSystem and strForm holds the ID
   * whose display name is item i of cbApplication, cbSubSys and cbForm respectively.
   */
  private String[] strSystemID = null;
  private String[] strSubSystem = null;
  private String[] strForm = null;
  /**
   * IDs of the current system and subsystem; init uses them to decide which entries to select and
   * which child lists to fetch.
   */
  private String strSys = null;
  private String strSubsys = null;
  private String strFormid;

  /**
   * Becomes true only when OK is pressed with both a subsystem and a form selected; cancel or
   * closing the window leaves it false.
   */
  public boolean isSelect = false;
  JLabel jLabel2 = new JLabel();
  JComboBox cbSubSys = new JComboBox();
  JLabel jLabel3 = new JLabel();
  JComboBox cbForm = new JComboBox();
  public ApplicationDlg(Frame parent) throws HeadlessException
  {
    super(parent);
    // These keys may be absent; a null or empty sysid or subsysid makes init fall back to the
    // first entry the server returns.
    strSys = (String) Studio.mainFrame.graph.mapFlowProps.get("sysid");
    strSubsys = (String) Studio.mainFrame.graph.mapFlowProps.get("subsysid");
    strFormid = (String) Studio.mainFrame.graph.mapFlowProps.get(
        "mainformid");
    try
    {
      jbInit();
      init();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    jLabel1.setFont(new Font("Dialog", Font.PLAIN, 14));
    jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel1.setText("应用系统：");
    jLabel1.setBounds(new Rectangle(14, 16, 74, 30));
    this.setResizable(false);
    this.setTitle("流程表单选择");
    this.getContentPane().setLayout(null);
    cbApplication.setFont(new Font("Dialog", Font.PLAIN, 12));
    cbApplication.setBounds(new Rectangle(89, 18, 222, 23));
    btnSelect.setBounds(new Rectangle(70, 140, 71, 26));
    btnSelect.setFont(new Font("Dialog", Font.PLAIN, 12));
    btnSelect.setSelected(true);
    btnSelect.setText("确定");
    btnSelect.addActionListener(this);
    btnCancel.setText("取消");
    btnCancel.setBounds(new Rectangle(197, 141, 71, 26));
    btnCancel.setFont(new Font("Dialog", Font.PLAIN, 12));
    btnCancel.addActionListener(this);
    jLabel2.setBounds(new Rectangle(28, 56, 59, 30));
    jLabel2.setText("子系统：");
    jLabel2.setFont(new Font("Dialog", Font.PLAIN, 14));
    jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel2.setHorizontalTextPosition(SwingConstants.RIGHT);
    cbSubSys.setBounds(new Rectangle(89, 57, 222, 23));
    cbSubSys.setFont(new Font("Dialog", Font.PLAIN, 12));
    jLabel3.setFont(new Font("Dialog", Font.PLAIN, 14));
    jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel3.setText("表单：");
    jLabel3.setVerticalAlignment(SwingConstants.CENTER);
    jLabel3.setBounds(new Rectangle(39, 93, 49, 30));
    cbForm.setBounds(new Rectangle(89, 96, 222, 23));
    cbForm.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.getContentPane().add(cbApplication, null);
    this.getContentPane().add(btnCancel, null);
    this.getContentPane().add(btnSelect, null);
    this.getContentPane().add(jLabel3, null);
    this.getContentPane().add(jLabel2, null);
    this.getContentPane().add(jLabel1, null);
    this.getContentPane().add(cbForm, null);
    this.getContentPane().add(cbSubSys, null);
  }

  private void init() throws Exception
  {
    // The same request object is reconfigured for each remote call below: class, method,
    // parameters, then saveRequest before exec.
    RequestModel request = new RequestModel();
    request.setClassname("cn.com.norvezo.eform.bo.app.SystemBo");
    request.setMethod("getAllSystem");
    request.saveRequest();
    EflowClient ec = new EflowClient(Studio.mainFrame.m_strURL);
    // Each row carries an ID in column 0 and a display name in column 1; a null or empty result
    // returns before any combo is cleared.
    String[][] list = (String[][]) ec.exec(request);
    if (list == null || list.length == 0)
    {
      return;
    }
    if (this.strSys == null || this.strSys.equals(""))
    {
      strSys = list[0][0];
    }
    strSystemID = new String[list.length];
    // Listeners are detached during the reload because removeAllItems, addItem and
    // setSelectedIndex fire comboBoxChanged events, which would otherwise call init again from
    // inside itself.
    cbApplication.removeActionListener(this);
    cbApplication.removeAllItems();
    cbSubSys.removeActionListener(this);
    cbSubSys.removeAllItems();
    cbForm.removeAllItems();
    for (int i = 0; i < list.length; i++)
    {
      strSystemID[i] = list[i][0];
      cbApplication.addItem(list[i][1]);
      // Only the system whose ID equals strSys triggers the subsystem and form requests; every
      // other row just adds its name.
      if (strSystemID[i].equals(strSys))
      {
        cbApplication.setSelectedIndex(i);
        request.setClassname("cn.com.norvezo.eform.bo.app.SystemBo");
        request.setMethod("getSubSystems");
        request.addParameter(strSystemID[i]);
        request.saveRequest();
        String[][] lstSubsys = (String[][]) ec.exec(request);
        if (lstSubsys == null || lstSubsys.length == 0)
        {
          // A null or empty subsystem list leaves both the subsystem and form combos empty.
          continue;
        }
        if (strSubsys == null || strSubsys.equals(""))
        {
          strSubsys = lstSubsys[0][0];
        }
        strSubSystem = new String[lstSubsys.length];
        for (int k = 0; k < lstSubsys.length; k++)
        {
          strSubSystem[k] = lstSubsys[k][0];
          cbSubSys.addItem(lstSubsys[k][1]);
          if (strSubSystem[k].equals(strSubsys))
          {
            cbSubSys.setSelectedIndex(k);
          }
        }
        // addItem on an empty combo selects its first item, so when no ID matched the index is 0;
        // for example a stored subsystem B absent from list [A, C] resets strSubsys to A.
        strSubsys = strSubSystem[cbSubSys.getSelectedIndex()];
        request.setClassname("cn.com.norvezo.eform.bo.app.SystemBo");
        request.setMethod("getForms");
        request.addParameter(strSystemID[i]);
        request.addParameter(this.strSubsys);
        request.saveRequest();
        String[][] strForms = (String[][]) ec.exec(request);
        // A null form list leaves cbForm empty, which keeps OK from being accepted in
        // actionPerformed.
        if (strForms != null)
        {
          strForm = new String[strForms.length];
          for (int k = 0; k < strForms.length; k++)
          {
            strForm[k] = strForms[k][0];
            cbForm.addItem(strForms[k][1]);
            // strFormid comes only from the flow properties and is never updated here, so a form
            // is reselected only if its ID appears in the current subsystem's list; otherwise the
            // auto-selected first form stays.
            if (strFormid != null &&
                strForms[k][0].equals(this.strFormid))
            {
              cbForm.setSelectedIndex(k);
            }
          }
        }
      }
    }

    // Reattached only after all programmatic changes, so the selections made above trigger no
    // reload.
    cbApplication.addActionListener(this);
    cbSubSys.addActionListener(this);
  }

  public void actionPerformed(ActionEvent event)
  {
    Object src = event.getSource();
    if (src == btnSelect)
    {
      // OK is refused, and the dialog stays open, unless both the subsystem and form combos hold a
      // selection.
      if (cbForm.getSelectedIndex() == -1||
          cbSubSys.getSelectedIndex()==-1)
      {
        JOptionPane.showMessageDialog(this,
                                      "请选择相关的应用模块和主表单才能继续。");
        return;
      }
      isSelect = true;
    }
    if (src == btnSelect || src == btnCancel)
    {
      dispose();
    }
    if (src == cbApplication || src == cbSubSys)
    {
      // Only comboBoxChanged triggers a reload; other action commands from the combos are ignored.
      if (event.getActionCommand().equalsIgnoreCase("comboBoxChanged"))
      {
        try
        {
          // Both IDs are read from the combos before reloading; after a system change, an old
          // subsystem ID missing from the new system's list leaves the first subsystem selected.
          if (cbApplication.getSelectedIndex() != -1)
          {
            strSys = strSystemID[cbApplication.getSelectedIndex()];
          }
          if (cbSubSys.getSelectedIndex() != -1)
          {
            strSubsys = strSubSystem[cbSubSys.getSelectedIndex()];
          }
          init();
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
      }
    }

  }
  /**
   * Meant for use after OK: it indexes the ID arrays with the combos' selected indexes, which must
   * not be -1. Stores IDs and display names under six keys and returns the chosen form's display
   * name.
   */
  public String setSelectData(HashMap map){
    map.put("sysid",strSystemID[cbApplication.getSelectedIndex()]);
    map.put("sysname",cbApplication.getSelectedItem());
    map.put("subsysid",strSubSystem[cbSubSys.getSelectedIndex()]);
    map.put("subsysname",cbSubSys.getSelectedItem());
    map.put("mainformid",strForm[cbForm.getSelectedIndex()]);
    map.put("mformname",cbForm.getSelectedItem());
    return (String) cbForm.getSelectedItem();
  }
}
