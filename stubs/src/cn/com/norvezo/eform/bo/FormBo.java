package cn.com.norvezo.eform.bo;

import cn.com.norvezo.eform.bo.app.SystemBo;
import cn.com.norvezo.stub.SeedData;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Stand-in for the workflow server's form service: the structure of a seeded form
 * (stubs/seed.txt) with every right at "Write", and the form's flow pages.
 */
public class FormBo {
    /**
     * "pageN" maps to a HashMap holding "pageN" {id, name, right} and the LinkedHashMaps
     * "pageN_FIELD" and "pageN_ACTION" of {id, name, right}; "ATTACH" is {id, name, right};
     * "TABLE" maps each sub-table field to its rows {column, name, right}, ADD and DELETE last.
     */
    public HashMap getFormConfig(String sysid, String subsysid, String formid) {
        if (SeedData.first("form", new String[] {sysid, subsysid, formid}) == null) return null;
        HashMap form = new HashMap();
        List pages = SeedData.find("page", new String[] {formid});
        for (int i = 0; i < pages.size(); i++) {
            String[] p = (String[]) pages.get(i);
            HashMap page = new HashMap();
            page.put(p[1], new String[] {p[1], p[2], "Write"});
            page.put(p[1] + "_FIELD", items(SeedData.find("field", new String[] {formid, p[1]})));
            page.put(p[1] + "_ACTION", items(SeedData.find("action", new String[] {formid, p[1]})));
            form.put(p[1], page);
        }
        String[] attach = SeedData.first("attach", new String[] {formid});
        if (attach != null) form.put("ATTACH", new String[] {attach[1], attach[2], "Write"});
        HashMap tables = new HashMap();
        List fields = SeedData.find("field", new String[] {formid});
        for (int i = 0; i < fields.size(); i++) {
            String field = ((String[]) fields.get(i))[2];
            List cols = SeedData.find("table", new String[] {formid, field});
            if (cols.isEmpty()) continue;
            String[][] rows = new String[cols.size() + 2][];
            for (int k = 0; k < cols.size(); k++) {
                String[] c = (String[]) cols.get(k);
                rows[k] = new String[] {c[2], c[3], "Write"};
            }
            rows[cols.size()] = new String[] {"ADD", "增加", "Write"};
            rows[cols.size() + 1] = new String[] {"DELETE", "删除", "Write"};
            tables.put(field, rows);
        }
        form.put("TABLE", tables);
        return form;
    }

    public String[][] readFlowPage(String sysid, String subsysid, String formid) {
        return SystemBo.idNames(SeedData.find("flowpage", new String[] {formid}), 1);
    }

    private static LinkedHashMap items(List rows) {
        LinkedHashMap map = new LinkedHashMap();
        for (int i = 0; i < rows.size(); i++) {
            String[] r = (String[]) rows.get(i);
            map.put(r[2], new String[] {r[2], r[3], "Write"});
        }
        return map;
    }
}
