/*
 * Checks login. The first test reads what Gui.studio's login left on the studio; login drives a
 * fresh LoginDlg against the same server and returns the message it shows. Each test calls
 * Gui.studio first, so the server is up and the shared studio exists before a dialog is built.
 */
package cn.com.norvezo.workflow.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.norvezo.workflow.studio.dialog.LoginDlg;

import javax.swing.JLabel;

import org.junit.Test;

public class LoginTest {
    private String login(String user, String pwd) throws Exception {
        LoginDlg dlg = new LoginDlg();
        Gui.type(dlg, 0, user);
        Gui.type(dlg, 1, pwd);
        Gui.click(dlg, "确定");
        // Label 1 of the dialog holds the failure message, and the dialog is disposed so a later
        // Gui.window lookup cannot find it.
        String msg = Gui.all(dlg, JLabel.class).get(1).getText();
        dlg.dispose();
        return msg;
    }

    @Test
    public void startLogsInAndListsTheFlows() throws Exception {
        Studio studio = Gui.studio();
        // The URL is built from the host, port and "eflow" arguments that Gui.startStudio passes
        // to main.
        assertEquals("http://localhost:" + Gui.port + "/eflow/EflowService", studio.m_strURL);
        assertEquals("wf", studio.userModel.getCode());
        assertEquals("demo", studio.m_OrgCode);
        assertTrue(studio.nodeUnrelease.getChildCount() + studio.nodeRelease.getChildCount() >= 2);
    }

    @Test
    public void loginShowsWhyItFails() throws Exception {
        Gui.studio();
        assertEquals("请输入登录的用户号！", login("", "x"));
        assertEquals("用户不存在或密码错误！", login("wf", "bad"));
        // The user exists and the password is right, but the user is refused for not being an
        // administrator.
        assertEquals("用户不是工作流管理系统的管理员，无法进行流程设计！", login("zhang", "zhang123"));
    }

    @Test
    public void exitLeavesTheProgram() throws Exception {
        Gui.studio();
        LoginDlg dlg = new LoginDlg();
        // Pressing 退出 is expected to call System.exit with -1, which exitStatus blocks and
        // records.
        assertEquals(-1, Gui.exitStatus(Gui.button(dlg, "退出")::doClick, () -> {}));
    }
}
