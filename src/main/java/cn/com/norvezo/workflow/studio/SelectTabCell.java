/*
 * Serves as an in-cell editor for the property table: a text field shows one property's value, and
 * a button opens a dialog chosen by the dialog-type code so the user can pick a new value. The
 * property name comes from PropertyTable.mapTab, keyed by the table type plus the one-based row.
 * The value lives either in the flow-wide property map of Studio.mainFrame.graph or in the
 * UserObject passed in. The constructor reads the value once into sRet. actionPerformed runs the
 * dialog, writes the result back through setCellValue, refreshes the text and then ends editing on
 * the owning PropertyTable.
 */
package cn.com.norvezo.workflow.studio;

import cn.com.norvezo.workflow.studio.dialog.ApplicationDlg;
import cn.com.norvezo.workflow.studio.dialog.DepartmentDlg;
import cn.com.norvezo.workflow.studio.dialog.FlowPageDlg;
import cn.com.norvezo.workflow.studio.dialog.FlowSelectDlg;
import cn.com.norvezo.workflow.studio.dialog.FormGrantDlg;
import cn.com.norvezo.workflow.studio.dialog.OperatorDlg;
import cn.com.norvezo.workflow.studio.dialog.RoutePolicyDlg;
import cn.com.norvezo.workflow.studio.dialog.ScriptDlg;
import cn.com.norvezo.workflow.studio.dialog.TimeOutDlg;
import cn.com.norvezo.workflow.studio.dialog.VirtualOrgDlg;
import cn.com.norvezo.workflow.studio.model.CellProperty;
import cn.com.norvezo.workflow.studio.util.Utilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 定制属性表的编辑器控件
 * 这个控件包括一个TextField和一个JButton  ，其中TextField用来给用户显示和手工编辑相关的值
 * Button用来打开相关的对话框来编辑和修改cell的值。
 *
 */
public class SelectTabCell extends JPanel implements ActionListener
{
  /**
   * Dialog-type codes passed to the constructor; actionPerformed switches on them, and DLG_FORM
   * opens no dialog at all.
   */
  public static final int DLG_FORM = 0;
  public static final int DLG_USER = 1;
  public static final int DLG_SCRIPT = 2;
  public static final int DLG_FLOWFORM = 3;
  public static final int DLG_TIMEOUT = 4;
  public static final int DLG_DEPT = 5;
  public static final int DLG_SUBFLOW = 6;
  public static final int DLG_GRANT = 7;
  public static final int DLG_FLOWPAGE = 8;
  public static final int DLG_VIRTUALORG = 9;
  public static final int DLG_ROUTEPOLICY = 10;

  /**
   * Table type prefix used in the mapTab key; the value "Flow" sends reads and writes to the flow
   * property map instead of objData.
   */
  private String sTabType = "";
  /**
   * Zero-based row; the mapTab key uses nRow + 1, so row 0 of a "Node" table looks up "Node1".
   */
  private int nRow = 0;
  private int nDlgType = DLG_FORM;
  /**
   * Property holder for tables other than Flow; getCellValue, setCellValue and several dialog
   * cases cast it to UserObject.
   */
  private Object objData = null;
  /**
   * Raw current value of the property, kept apart from the displayed text; the dialogs receive
   * sRet, not the text field, as their starting value.
   */
  public String sRet = "";
  private BorderLayout borderLayout1 = new BorderLayout();
  private JTextField txtContent = new JTextField();
  public JButton btnOpen = new JButton();
  private PropertyTable tab;

  /**
   * Stores the arguments before jbInit and getCellValue, because both the value lookup and the
   * later dialogs depend on sTabType, nRow and objData; layout errors are printed and construction
   * continues.
   */
  public SelectTabCell(PropertyTable parent,String sType,int nRow,int nDlgType,Object obj)
  {

    sTabType = sType;
    this.nRow = nRow;
    this.nDlgType = nDlgType;
    objData = obj;
    tab = parent;

    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    // A null or empty value shows a placeholder text instead, while sRet keeps the raw value.
    sRet = getCellValue();
    if (sRet == null || sRet.length() == 0 )
      txtContent.setText("待设定");
    else
      txtContent.setText(sRet);
  }

  //读取cell中值
  private String getCellValue()
  {
    // Looks up this row's CellProperty to get the property key, then reads that key from the flow
    // map for a Flow table (compared ignoring case) or from the UserObject otherwise; the HashMap
    // returns null when the key is absent.
    String str = "";
    //取得属性名
    CellProperty ce = (CellProperty)PropertyTable.mapTab.get(sTabType + Integer.toString(nRow + 1));
    if(sTabType.equalsIgnoreCase("Flow"))
    {
        str = (String)Studio.mainFrame.graph.mapFlowProps.get(ce.sKey);
        return str;
    }
    else
    {
        UserObject obj = (UserObject)objData;
        str = (String)obj.getProperty(ce.sKey);
        return str;
    }
  }

  //取得属性名
  private String getPropName()
  {
    // Returns just the key of this row's CellProperty; the sub-flow dialog receives it.
    CellProperty ce = (CellProperty)PropertyTable.mapTab.get(sTabType + Integer.toString(nRow + 1));
    return ce.sKey;
  }
  //向cell中写值
  private void setCellValue(String str)
  {
    //取得属性名
    CellProperty ce = (CellProperty)PropertyTable.mapTab.get(sTabType + Integer.toString(nRow + 1));
    // Mirrors getCellValue with the same key and the same Flow/UserObject choice, so a value
    // written here is what getCellValue reads back.
    if(sTabType.equalsIgnoreCase("Flow"))
    {
        HashMap  map = Studio.mainFrame.graph.mapFlowProps;
        map.put(ce.sKey,str);
        return ;
    }
    else
    {
        UserObject obj = (UserObject)objData;
        obj.putProperty(ce.sKey,str);
    }

  }
  //初始化TextField和Button
  private void jbInit() throws Exception
  {
    // The text field fills the centre and the ">" button sits at the east edge; the text field is
    // set not to request focus when clicked.
    this.setLayout(borderLayout1);
    btnOpen.setFont(new Font("Dialog", Font.BOLD, 12));
    btnOpen.setBorder(BorderFactory.createEtchedBorder());
    btnOpen.setMaximumSize(new Dimension(73, 25));
    btnOpen.setMinimumSize(new Dimension(13, 5));
    btnOpen.setOpaque(true);
    btnOpen.setPreferredSize(new Dimension(13, 5));
    btnOpen.setSelected(true);
    btnOpen.setText(">");
    // Registers this panel as the button's listener, which routes clicks to actionPerformed.
    btnOpen.addActionListener(this);
    txtContent.setEnabled(true);
    txtContent.setFont(new Font("Dialog", Font.PLAIN, 12));
    txtContent.setRequestFocusEnabled(false);
    this.setEnabled(true);
    this.setRequestFocusEnabled(true);
    this.add(txtContent, BorderLayout.CENTER);
    this.add(btnOpen, BorderLayout.EAST);

  }

  public void actionPerformed(ActionEvent event)
  {
    Object src = event.getSource();
    //判断单击的哪个按钮
    if(src == btnOpen)
    {
      //判断要打开的对话框类型
      String str;
      // Most cases open one dialog and read its result after show() returns; only on confirmation
      // do they replace sRet and store it, so cancelling leaves the property untouched.
      switch(nDlgType)
      {
        case DLG_FORM:
          break;
          //选择人员窗口
        case DLG_USER:
        { //vorgcode
          // Org code handed to the operator dialog. For a Flow table only the startup row uses the
          // flow's vorgcode. Node and SubFlow rows use their own vorgcode and fall back to the
          // flow's when it is null or empty. Every other case sends an empty string.
          String vOrgCode = "";
          if(this.sTabType.equals("Flow"))
          {
              CellProperty ce = (CellProperty)PropertyTable.mapTab.get(sTabType + Integer.toString(nRow + 1));
              if(ce.sKey.equals("startup"))
              {
                  vOrgCode = (String)Studio.mainFrame.graph.mapFlowProps.get("vorgcode");
              }

          }
          if(sTabType.equals("Node") || sTabType.equals("SubFlow"))
          {
              vOrgCode = (String)((UserObject)objData).getProperty("vorgcode");
              if(vOrgCode==null || vOrgCode.equals("")){
                  vOrgCode = (String)Studio.mainFrame.graph.mapFlowProps.get("vorgcode");
              }
          }
          OperatorDlg dlgUser = new OperatorDlg(Studio.mainFrame,sRet,vOrgCode);
          Utilities.setWindow(Studio.mainFrame, dlgUser, 480, 400);
          dlgUser.show();
          if(dlgUser.isSelect)
          {
            sRet  = dlgUser.getOperatorList();
            setCellValue(sRet);
          }
          break;
        }
          //脚本编辑器
        case DLG_SCRIPT:
        {
          ScriptDlg dlgScript = new ScriptDlg(Studio.mainFrame,sRet);

          Utilities.setWindow(Studio.mainFrame, dlgScript, 730, 560);
          dlgScript.show();
          if(dlgScript.isOK)
          {
            sRet = dlgScript.getScript();
            setCellValue(sRet);
          }
          break;
        }
          //流程表单选择对话框
        case DLG_FLOWFORM:
        {
          ApplicationDlg dlgApp = new ApplicationDlg(Studio.mainFrame);
          Utilities.setWindow(Studio.mainFrame, dlgApp, 344, 200);
          dlgApp.show();
          if(dlgApp.isSelect)
          {
            sRet = dlgApp.setSelectData(Studio.mainFrame.graph.mapFlowProps);
            //结果已由setSelectData写入流程属性，这里不再调用setCellValue
          }
          break;
        }
          //超时设置对话框
        case DLG_TIMEOUT:
        {
          TimeOutDlg dlgTimeOut = new TimeOutDlg(Studio.mainFrame,sRet);
          Utilities.setWindow(Studio.mainFrame, dlgTimeOut, 360, 200);
          dlgTimeOut.show();
          if(dlgTimeOut.isOK)
          {
            //取得返回值
            sRet = dlgTimeOut.getReturnValue();
            setCellValue(sRet);
          }
          break;
        }
          //部门选择框
        case DLG_DEPT:
        {
          DepartmentDlg dlgDept = new DepartmentDlg(Studio.mainFrame);
          Utilities.setWindow(Studio.mainFrame, dlgDept, 400, 400);
          dlgDept.show();
          if(dlgDept.bSelected)
          {
            sRet = dlgDept.getSelected();
          //写入所选部门
          setCellValue(sRet);
          }
          break;
        }
          //子流程选择框
        case DLG_SUBFLOW:
        {
          FlowSelectDlg dlg = new FlowSelectDlg(Studio.mainFrame,getPropName(),(UserObject)objData);
          Utilities.setWindow(Studio.mainFrame, dlg, 340, 180);
          dlg.show();
          if(dlg.bIsOK)
          {
            sRet = dlg.getSelected();
            setCellValue(sRet);
          }
          break;
        }
          //表单授权对话框
        case DLG_GRANT:
        {
          // Form granting needs a main form id in the flow properties; without one, only a message
          // is shown.
          str = (String)Studio.mainFrame.graph.mapFlowProps.get("mainformid");
          if(str != null && !str.equals(""))
          {
            try
            {
              FormGrantDlg dlgGrant = new FormGrantDlg(Studio.mainFrame,(UserObject)objData);
              Utilities.setWindow(Studio.mainFrame, dlgGrant, 640, 610);
              dlgGrant.show();
            }
            catch(Exception e)
            {
              e.printStackTrace();
              JOptionPane.showMessageDialog(Studio.mainFrame, "从服务器上读取流程表单的设置错误，请校对表单是否定义或发布！");
            }
          }
          else
            JOptionPane.showMessageDialog(this, "没有设置流程属性中的流程表单，无法进行表单授权！");
          // Runs after every path above, including the warning and exception paths, and writes a
          // fixed text rather than a dialog result; sRet is not changed, so the field still shows
          // the previous value.
          setCellValue("更改设置");
          break;
        }
          //流程页面选择框
        case DLG_FLOWPAGE:
        {
          // Same main-form precondition as the grant case; any exception from the dialog is
          // printed and shown as a message, leaving sRet unchanged.
          str = (String)Studio.mainFrame.graph.mapFlowProps.get("mainformid");
          if(str != null && !str.equals(""))
          {
            try
            {
              FlowPageDlg dlgFlow = new FlowPageDlg(sRet);
              Utilities.setWindow(Studio.mainFrame, dlgFlow, 360, 150);
              dlgFlow.show();
              if(dlgFlow.isOK)
              {
                //取得返回值
                sRet = dlgFlow.getReturnValue();
                setCellValue(sRet);
              }
            }
            catch(Exception e)
            {
              e.printStackTrace();
              JOptionPane.showMessageDialog(Studio.mainFrame, "从服务器上读取流程表单的流转页面设置错误，请校对表单是否定义或发布！");
            }
          }
          else
            JOptionPane.showMessageDialog(this, "没有设置流程属性中的流程表单，无法进行表单授权！");
          break;
        }
          //虚拟组织列表选择框
        case DLG_VIRTUALORG:
        {

          try
          {
            VirtualOrgDlg dlgOrg = new VirtualOrgDlg(sRet);
            Utilities.setWindow(Studio.mainFrame, dlgOrg, 360, 150);
            dlgOrg.show();
            if(dlgOrg.isOK)
            {
              //取得返回值
              sRet = dlgOrg.getReturnValue();
              setCellValue(sRet);
            }
          }
          catch(Exception e)
          {
            e.printStackTrace();
            JOptionPane.showMessageDialog(Studio.mainFrame, "从服务器上读取虚拟组织列表错误！");
          }

          break;
        }
          //流转策略列表选择框
        case DLG_ROUTEPOLICY:
        {
          try
          {
          // Passes the current value and the UserObject's "id" property, so this case requires
          // objData to be a UserObject.
          RoutePolicyDlg dlgRoute = new RoutePolicyDlg(sRet,(String)((UserObject)objData).getProperty("id"));
            Utilities.setWindow(Studio.mainFrame, dlgRoute,570, 365);
            dlgRoute.show();
            if(dlgRoute.isOK)
            {
              //取得返回值
              sRet = dlgRoute.getReturnValue();
              setCellValue(sRet);
            }
          }
          catch(Exception e)
          {
            e.printStackTrace();
            JOptionPane.showMessageDialog(Studio.mainFrame, "从服务器上读取虚拟组织列表错误！");
          }

          break;
        }
      }
      // Runs for every case, including DLG_FORM and cancelled dialogs; unlike the constructor it
      // shows sRet as is, so an empty value leaves the field blank rather than showing the
      // placeholder.
      txtContent.setText(sRet);

      //更新显示
      tab.stopEditing();
      tab.removeCellEditor();
    }
  }
}
