package cn.com.norvezo.eform.bo.app;

import cn.com.norvezo.stub.SeedData;

import java.util.List;

/**
 * Stand-in for the workflow server's form application service: the seeded systems, their
 * subsystems and forms (stubs/seed.txt), each as rows of {id, name}.
 */
public class SystemBo {
    public String[][] getAllSystem() {
        return idNames(SeedData.find("system", null), 0);
    }

    public String[][] getSubSystems(String sysid) {
        return idNames(SeedData.find("subsys", new String[] {sysid}), 1);
    }

    public String[][] getForms(String sysid, String subsysid) {
        return idNames(SeedData.find("form", new String[] {sysid, subsysid}), 2);
    }

    /** The id at column col and the name after it, of each row. */
    public static String[][] idNames(List rows, int col) {
        String[][] s = new String[rows.size()][];
        for (int i = 0; i < s.length; i++) {
            String[] r = (String[]) rows.get(i);
            s[i] = new String[] {r[col], r[col + 1]};
        }
        return s;
    }
}
