/*
 * Sends a RequestModel to a SOAP endpoint and returns the decoded result. exec serializes the
 * request with XStream, parses that XML into a DOM document and places it in the SOAP body, then
 * calls the URL given to the constructor. It reads the reply's first body element as a string and
 * turns it back into a ValueObject with a restricted XStream reader. An error-typed reply becomes
 * an exception carrying its value, a "VOID" reply yields null, and any other reply returns
 * readObjectValue.
 */
package cn.com.norvezo.workflow.studio.util;

import cn.com.norvezo.message.model.RequestModel;
import cn.com.norvezo.message.model.ValueObject;
import cn.com.norvezo.message.util.XMLDocBuilder;
import cn.com.norvezo.util.IOUtil;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPMessage;

import org.apache.axis.Message;
import org.apache.axis.soap.MessageFactoryImpl;
import org.apache.axis.soap.SOAPConnectionFactoryImpl;
import org.w3c.dom.Document;

public class EflowClient {
    private String url;

    public EflowClient(String url) {
        this.url = url;
    }

    public Object exec(RequestModel request) throws Exception {
        // A new connection is made for every call. It is closed in the finally block even when the
        // call or the parsing throws.
        SOAPConnectionFactory soapConnFactory = SOAPConnectionFactoryImpl.newInstance();
        SOAPConnection connection = soapConnFactory.createConnection();
        MessageFactory messageFactory = MessageFactoryImpl.newInstance();
        SOAPMessage message = messageFactory.createMessage();
        
        XStream xstream = new XStream();
        String xml = xstream.toXML(request);
        Document doc = XMLDocBuilder.buildDocument(xml);
        SOAPBody body = message.getSOAPBody();
        body.addDocument(doc);
        // saveChanges applies the body changes to the message before it is sent.
        message.saveChanges();

        ValueObject vo;
        try {
            SOAPMessage reply = connection.call(message, url);
            // The cast works only because the factories are Axis implementations. Axis's Message
            // gives direct access to the envelope's first body element.
            Message msgReply = (Message) reply;
            String xmlBody = msgReply.getSOAPEnvelope().getFirstBody().getAsString();
            // The reply reader accepts the project's types, String, the java.util lists and maps the
            // replies carry, primitives, arrays and null. XStream rejects any other type named in the
            // reply.
            vo = (ValueObject) createReplyReader().fromXML(xmlBody);
        } finally {
            connection.close();
        }
        // The ERROR type is matched ignoring case, while "VOID" must match exactly. Any other type
        // falls through to readObjectValue.
        if (vo.getType().equalsIgnoreCase(ValueObject.ERROR)) {
            throw new Exception(vo.getValue());
        } else if (vo.getType().equals("VOID")) {
            return null;
        }
        return vo.readObjectValue();
    }

    /**
     * A new reader is built for every reply. NONE clears every permission first, so only the types
     * added afterwards can be read. The ** wildcard covers the cn.com.norvezo package and all its
     * subpackages.
     */
    private static XStream createReplyReader() {
        XStream reader = new XStream();
        reader.addPermission(NoTypePermission.NONE);
        reader.addPermission(NullPermission.NULL);
        reader.addPermission(PrimitiveTypePermission.PRIMITIVES);
        reader.addPermission(ArrayTypePermission.ARRAYS);
        reader.allowTypes(new Class[] { String.class, List.class, ArrayList.class, Map.class, HashMap.class, LinkedHashMap.class });
        reader.allowTypesByWildcard(new String[] { "cn.com.norvezo.**" });
        return reader;
    }
    
    /**
     * Manual run: builds a request naming IOUtil.readTextFile with one string parameter, writes
     * the serialized request to a file, and sends it through exec.
     */
    public static void main(String[] args) throws Exception {
        EflowClient ec = new EflowClient("http://localhost/EflowService");
        RequestModel request = new RequestModel();
        request.setClassname("cn.com.norvezo.util.IOUtil");
        request.setMethod("readTextFile");
        ValueObject[] vos = new ValueObject[1];
        IOUtil.readTextFile("d:/oa_sqlserver.sql");
        vos[0] = new ValueObject("d:/test.xml");
        request.setParameter(vos);
        XStream xstream = new XStream();
        String xml = xstream.toXML(request);
        IOUtil.writeFile("d:", "test.xml", xml);
        ec.exec(request);
    }
}
