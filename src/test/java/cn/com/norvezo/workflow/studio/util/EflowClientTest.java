/*
 * Sends requests to the local test server through EflowClient and checks how the replies decode.
 * exec names a class, a method and string parameters in a RequestModel, saves it, and posts it to
 * the server's EflowService address. Lists, nested maps and booleans come back as Java objects, a
 * void method comes back as null, and an unknown method comes back as an exception that names it.
 */
package cn.com.norvezo.workflow.studio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.norvezo.message.model.RequestModel;
import cn.com.norvezo.workflow.model.FlowModel;
import cn.com.norvezo.workflow.studio.Gui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.junit.Test;

public class EflowClientTest {
    private Object exec(String cls, String method, String... params) throws Exception {
        RequestModel request = new RequestModel();
        request.setClassname(cls);
        request.setMethod(method);
        for (String p : params) request.addParameter(p);
        request.saveRequest();
        return new EflowClient("http://localhost:" + Gui.server() + "/eflow/EflowService").exec(request);
    }

    @Test
    public void decodesTheReplyValue() throws Exception {
        ArrayList flows = (ArrayList) exec("cn.com.norvezo.workflow.engine.StudioClient", "getAllFlows", "demo");
        assertTrue(flows.get(0) instanceof FlowModel);
        HashMap form = (HashMap) exec("cn.com.norvezo.eform.bo.FormBo", "getFormConfig", "oa", "doc", "f1");
        // The field map comes back as a LinkedHashMap, so its entry order survives.
        assertTrue(((HashMap) form.get("page1")).get("page1_FIELD") instanceof LinkedHashMap);
        assertEquals(Boolean.TRUE, exec("cn.com.norvezo.ou.client.OuClient", "isRole", "wf", "workflow"));
    }

    @Test
    public void voidGivesNullAndErrorThrows() throws Exception {
        assertNull(exec("cn.com.norvezo.workflow.engine.StudioClient", "setFlowEditing", "demo", "receive"));
        try {
            exec("cn.com.norvezo.workflow.engine.StudioClient", "noSuchMethod");
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains("noSuchMethod"));
        }
    }
}
