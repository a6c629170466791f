package cn.com.norvezo.workflow.engine;

import cn.com.norvezo.stub.SeedData;
import cn.com.norvezo.workflow.model.CanvasModel;
import cn.com.norvezo.workflow.model.FlowModel;

import com.thoughtworks.xstream.XStream;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stand-in for the workflow server's studio service: flows of the seed file (stubs/seed.txt) and
 * those the studio creates, kept in memory while the stand-in runs, with their graphs, released
 * node settings, GIF pictures and canvases.
 */
public class StudioClient {
    private static StudioClient instance;

    private LinkedHashMap flows = new LinkedHashMap(); // "org/flowid" -> Flow

    private static class Flow {
        FlowModel model;
        String graph;
        HashMap nodes;
        byte[] gif;
        CanvasModel canvas;
    }

    public static synchronized StudioClient getInstance() {
        if (instance == null) {
            instance = new StudioClient();
            List rows = SeedData.find("flow", null);
            for (int i = 0; i < rows.size(); i++) {
                String[] r = (String[]) rows.get(i);
                FlowModel fm = new FlowModel();
                fm.setOrgId(r[0]);
                fm.setFlowId(r[1]);
                fm.setFlowName(r[2]);
                fm.setSysId(r[3]);
                fm.setActiveVer(Integer.parseInt(r[4]));
                fm.setEditVer(Integer.parseInt(r[5]));
                fm.setStatus('A');
                instance.createFlow(fm);
            }
        }
        return instance;
    }

    private Flow flow(String org, String flowid) throws Exception {
        Flow f = (Flow) flows.get(org + "/" + flowid);
        if (f == null) throw new Exception("流程" + flowid + "不存在");
        return f;
    }

    public synchronized ArrayList getAllFlows(String org) {
        ArrayList list = new ArrayList();
        for (Iterator it = flows.values().iterator(); it.hasNext(); )
            list.add(((Flow) it.next()).model);
        return list;
    }

    public synchronized boolean bIsExist(String org, String flowid) {
        return flows.containsKey(org + "/" + flowid);
    }

    public synchronized void createFlow(FlowModel fm) {
        if (bIsExist(fm.getOrgId(), fm.getFlowId())) throw new IllegalStateException("流程" + fm.getFlowId() + "已经存在");
        Flow f = new Flow();
        f.model = fm;
        flows.put(fm.getOrgId() + "/" + fm.getFlowId(), f);
    }

    public synchronized void saveFlowGraph(String org, String flowid, String graph) throws Exception {
        flow(org, flowid).graph = graph;
    }

    public synchronized String readFlowGraph(String org, String flowid) throws Exception {
        return flow(org, flowid).graph;
    }

    public synchronized void deleteFlow(String org, String flowid) throws Exception {
        flow(org, flowid);
        flows.remove(org + "/" + flowid);
    }

    /** Copies each flow property onto the FlowModel setter of the same name, in any case. */
    public synchronized void updateFlow(HashMap props) throws Exception {
        FlowModel fm = flow((String) props.get("orgid"), (String) props.get("flowid")).model;
        Method[] ms = FlowModel.class.getMethods();
        for (int i = 0; i < ms.length; i++) {
            Object v = props.get(ms[i].getName().substring(3).toLowerCase());
            if (!ms[i].getName().startsWith("set") || !(v instanceof String)) continue;
            Class type = ms[i].getParameterTypes()[0];
            if (type == String.class)
                ms[i].invoke(fm, new Object[] {v});
            else if (type == int.class && ((String) v).matches("-?\\d+"))
                ms[i].invoke(fm, new Object[] {Integer.valueOf((String) v)});
        }
    }

    public synchronized void releaseFlow(String org, String flowid, HashMap nodes) throws Exception {
        Flow f = flow(org, flowid);
        f.nodes = nodes;
        f.model.setActiveVer(f.model.getEditVer());
    }

    public synchronized void setFlowEditing(String org, String flowid) throws Exception {
        FlowModel fm = flow(org, flowid).model;
        fm.setEditVer(fm.getActiveVer() + 1);
    }

    public synchronized FlowModel readFlowProperty(String org, String flowid) throws Exception {
        return flow(org, flowid).model;
    }

    /** The {id, name} of each other flow of the system. */
    public synchronized ArrayList getFlowBySystemid(String org, String sysid, String flowid) {
        ArrayList list = new ArrayList();
        for (Iterator it = flows.values().iterator(); it.hasNext(); ) {
            FlowModel fm = ((Flow) it.next()).model;
            if (fm.getOrgId().equals(org) && sysid != null && sysid.equals(fm.getSysId()) && !fm.getFlowId().equals(flowid))
                list.add(new String[] {fm.getFlowId(), fm.getFlowName()});
        }
        return list;
    }

    public synchronized void exportGIF(String org, String flowid, String gif) throws Exception {
        byte[] b = Base64.getMimeDecoder().decode(gif);
        if (ImageIO.read(new ByteArrayInputStream(b)) == null) throw new Exception("不是图片");
        flow(org, flowid).gif = b;
    }

    public synchronized void saveCanvas(String org, String flowid, String xml) throws Exception {
        XStream xstream = new XStream();
        xstream.allowTypesByWildcard(new String[] {"cn.com.norvezo.**"});
        flow(org, flowid).canvas = (CanvasModel) xstream.fromXML(xml);
    }
}
