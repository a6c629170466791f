package cn.com.norvezo.stub;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the workflow server: the seed records of stubs/seed.txt (one record a line,
 * fields split by '|'), read once and shared by the stand-in business classes.
 */
public class SeedData {
    public static String file = "stubs/seed.txt";
    private static List rows;

    /** Every record of the kind, without its kind field; a field given as non-null must match. */
    public static synchronized List find(String kind, String[] match) {
        if (rows == null) rows = load();
        List found = new ArrayList();
        for (int i = 0; i < rows.size(); i++) {
            String[] r = (String[]) rows.get(i);
            if (!r[0].equals(kind)) continue;
            boolean ok = true;
            for (int k = 0; match != null && k < match.length; k++)
                ok &= match[k] == null || (k + 1 < r.length && match[k].equals(r[k + 1]));
            if (ok) {
                String[] f = new String[r.length - 1];
                System.arraycopy(r, 1, f, 0, f.length);
                found.add(f);
            }
        }
        return found;
    }

    public static String[] first(String kind, String[] match) {
        List l = find(kind, match);
        return l.isEmpty() ? null : (String[]) l.get(0);
    }

    private static List load() {
        List list = new ArrayList();
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            for (String line; (line = in.readLine()) != null; )
                if (line.trim().length() > 0 && !line.startsWith("#")) list.add(line.split("\\|", -1));
            in.close();
        } catch (Exception e) {
            throw new RuntimeException("cannot read seed data " + file, e);
        }
        return list;
    }
}
