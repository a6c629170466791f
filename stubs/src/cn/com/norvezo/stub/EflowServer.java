package cn.com.norvezo.stub;

import cn.com.norvezo.message.ServiceImpl;
import cn.com.norvezo.message.model.ValueObject;
import cn.com.norvezo.message.util.XMLDocBuilder;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.thoughtworks.xstream.XStream;

import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the workflow server: answers the studio's SOAP posts to .../EflowService on
 * localhost. The first element of the SOAP body is run through the project's own ServiceImpl,
 * and the ValueObject it gives goes back as XStream XML in the reply's SOAP body.
 * Usage: EflowServer port
 */
public class EflowServer {
    private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";

    public static HttpServer start(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", EflowServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange ex) throws java.io.IOException {
        int status = 200;
        String body;
        try {
            if (!ex.getRequestMethod().equals("POST") || !ex.getRequestURI().getPath().endsWith("/EflowService")) {
                status = 404;
                body = "";
            } else {
                Element request = firstElement(XMLDocBuilder.buildDocument(ex.getRequestBody())
                        .getElementsByTagNameNS(SOAP, "Body").item(0));
                StringWriter xml = new StringWriter();
                javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
                t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                t.transform(new DOMSource(request), new StreamResult(xml));
                ValueObject vo = new ServiceImpl(xml.toString()).runService();
                body = "<soapenv:Envelope xmlns:soapenv=\"" + SOAP + "\"><soapenv:Body>"
                        + new XStream().toXML(vo) + "</soapenv:Body></soapenv:Envelope>";
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = "<soapenv:Envelope xmlns:soapenv=\"" + SOAP + "\"><soapenv:Body><soapenv:Fault>"
                    + "<faultcode>soapenv:Server</faultcode><faultstring>" + String.valueOf(e).replace("&", "&amp;").replace("<", "&lt;") + "</faultstring>"
                    + "</soapenv:Fault></soapenv:Body></soapenv:Envelope>";
        }
        byte[] out = body.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) return (Element) n;
        throw new IllegalArgumentException("empty SOAP body");
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]));
        System.out.println("stand-in workflow server at http://localhost:" + args[0] + "/eflow/EflowService");
    }
}
