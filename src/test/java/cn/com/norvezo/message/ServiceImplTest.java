/*
 * Checks that ServiceImpl, given a RequestModel as XStream XML, runs the named method with typed
 * parameters, types the result, and answers an error for unknown classes, wrong arguments or
 * failing calls.
 */
package cn.com.norvezo.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.norvezo.message.model.RequestModel;
import cn.com.norvezo.message.model.ValueObject;

import com.thoughtworks.xstream.XStream;

import java.util.HashMap;

import org.junit.Test;

public class ServiceImplTest {
    private static final String TEXT = "cn.com.norvezo.workflow.engine.TextService";

    /** The request as the studio sends it: XStream XML of a saved RequestModel. */
    private ValueObject run(String cls, String method, Object... params) throws Exception {
        RequestModel request = new RequestModel();
        request.setClassname(cls);
        request.setMethod(method);
        // Each argument goes to the addParameter overload for its runtime type, except a
        // Character, which is wrapped in a ValueObject through addList.
        for (Object p : params) {
            if (p instanceof String) request.addParameter((String) p);
            else if (p instanceof Integer) request.addParameter(((Integer) p).intValue());
            else if (p instanceof HashMap) request.addParameter((HashMap) p);
            else if (p instanceof String[]) request.addParameter((String[]) p);
            else if (p instanceof Short) request.addParameter(((Short) p).shortValue());
            else if (p instanceof Character) request.addList(new ValueObject(((Character) p).charValue()));
            else request.addParameter(p);
        }
        request.saveRequest();
        return new ServiceImpl(new XStream().toXML(request)).runService();
    }

    @Test
    public void runsTheMethodWithTheParameterTypesAndTypesTheResult() throws Exception {
        // getString returns the first n characters: 'abcdef' with 3 gives 'abc'.
        ValueObject vo = run(TEXT, "getString", "abcdef", 3);
        assertEquals(ValueObject.STRING, vo.getType());
        assertEquals("abc", vo.readObjectValue());
        // Expects directory data in which uid wf has exactly one display name and holds the
        // workflow role.
        vo = run("cn.com.norvezo.ou.client.OuClient", "getNameByUid", "demo", new String[] {"wf"});
        assertEquals(ValueObject.ARRAYSTRING, vo.getType());
        assertArrayEquals(new String[] {"流程管理员"}, (String[]) vo.readObjectValue());
        vo = run("cn.com.norvezo.ou.client.OuClient", "isRole", "wf", "workflow");
        assertEquals(Boolean.TRUE, vo.readObjectValue());
        HashMap src = new HashMap();
        src.put("k", "v");
        // A void method still answers, with type VOID.
        vo = run(TEXT, "HashEvaluate", src, new HashMap());
        assertEquals("VOID", vo.getType());
        // The Short goes through the short overload, so twice(short) is found: 7 gives 14.
        assertEquals(14, run(TEXT, "twice", (short) 7).readObjectValue());
        assertEquals("a", run(TEXT, "getStringBeforeChar", "a;b", ';').readObjectValue());
    }

    @Test
    public void missingClassMethodOrFailureAnswersAnError() throws Exception {
        ValueObject vo = run("cn.com.norvezo.workflow.engine.Nothing", "none");
        assertEquals(ValueObject.ERROR, vo.getType());
        // The message text is passed as the assertion message, so a failure shows it.
        assertTrue(vo.getValue(), vo.getValue().contains("没有找到"));
        // only the server's service classes run: no other class is loaded or called
        vo = run("java.util.ArrayList", "isEmpty");
        assertEquals(ValueObject.ERROR, vo.getType());
        assertTrue(vo.getValue(), vo.getValue().contains("没有找到"));
        // One argument to a two-parameter method is answered as a method that does not exist.
        vo = run(TEXT, "getString", "abc");
        assertEquals(ValueObject.ERROR, vo.getType());
        assertTrue(vo.getValue(), vo.getValue().contains("不存在"));
        // A negative length makes the call itself fail, and the error text carries the cause.
        vo = run(TEXT, "getString", "abcdef", -1);
        assertEquals(ValueObject.ERROR, vo.getType());
        assertTrue(vo.getValue(), vo.getValue().contains("原因"));
    }

    @Test(expected = Exception.class)
    public void emptyRequestIsRefused() throws Exception {
        // A blank request already throws in the constructor.
        new ServiceImpl(" ");
    }
}
