/*
 * Stateless static helpers for the studio. They cover charset re-reading of strings, drawing-mode
 * and object-kind constants, map copying, string prefixes, byte-length truncation, timestamps,
 * dialog centring and hex formatting.
 */
package cn.com.norvezo.workflow.studio.util;

import java.awt.Point;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JDialog;
import javax.swing.JFrame;

//利用GB Iso 转换中文和英文.
public class Utilities {
    /**
     * Null gives "". Otherwise the characters are turned back into their ISO-8859-1 bytes, and
     * those bytes are read as GB2312. If the conversion throws, the empty string is returned.
     */
    public static String ISO2GB(String sSrc) {
        if (sSrc == null)
            return "";

        String sRet = "";
        try {
            sRet = new String(sSrc.getBytes("ISO8859_1"), "GB2312");
        } catch (Exception e) {
            System.out.println("ISO2GB error.");
        }

        return sRet;
    }

    /**
     * The reverse of ISO2GB: GB2312 bytes are read as ISO-8859-1 characters. Null or a failed
     * conversion gives "".
     */
    public static String GB2ISO(String sSrc) {
        if (sSrc == null)
            return "";

        String sRet = "";
        try {
            sRet = new String(sSrc.getBytes("GB2312"), "ISO8859_1");
        } catch (Exception e) {
            System.out.println("ISO2GB error.");
        }

        return sRet;
    }
    //==============================================================
    // 常量           
    //==============================================================
    public static final int DRAW_SELECT = 0;

    public static final int DRAW_RECT = 1;

    public static final int DRAW_TEXT = 2;

    public static final int DRAW_IMAGE = 3;

    public static final int DRAW_LINE = 4;

    public static final int DRAW_EDGE = 5;

    public static final int DRAW_ZOOM = 6;

    /**
     * The OBJ_ values reuse 0 to 3 from the DRAW_ range, so a value only has meaning together with
     * the group it came from.
     */
    public static final int OBJ_START = 0;

    public static final int OBJ_END = 1;

    public static final int OBJ_ACTIVITY = 2;

    public static final int OBJ_FLOW = 3;
    
    //==============================================================
    //其他公共方法 
    //==============================================================
    public static void HashEvaluate(HashMap objSrc, HashMap objDst) {
        // Clearing first means a null or empty source leaves the destination empty. Values are
        // copied as references, and a non-String key throws ClassCastException.
        objDst.clear();

        if (objSrc == null || objSrc.isEmpty())
            return;

        Iterator it = objSrc.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            objDst.put(key, objSrc.get(key));
        }
    }

    public static String getBeforeString(String strSrc, String strFlag) {
        // strFlag is a regular expression. "a,b" with "," gives "a". ",," splits to no parts once
        // the trailing empty strings are dropped, so the input comes back unchanged.
        String[] s = strSrc.split(strFlag);
        if (s.length > 0) {
            return s[0];
        }
        return strSrc;
    }

    /**
     * Returns the text before the first c, or all of it if c is absent. For example, "abc.def"
     * with '.' gives "abc". Null or empty input gives "".
     */
    public static String getStringBeforeChar(String sSource, char c) {
        String sRet = "";

        if (sSource == null || sSource.length() == 0)
            return sRet;

        for (int i = 0; i < sSource.length(); i++) {
            if (sSource.charAt(i) == c)
                return sRet;

            sRet = sRet + sSource.charAt(i);
        }
        return sRet;
    }

    /**
     * Current local time, for example "2000-01-31 13:05:09" in this format.
     */
    public static String GetNow() {
        Date dt = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(dt);
    }

    //==============================================================
    //子窗口创建时采用的方法，用以将创建的子窗口居中显示        
    //==============================================================
    public static void setWindow(JFrame parent, JDialog dlg, int width,
            int height) {
        // Centres the dialog over the parent using the requested size. For example, a parent at
        // (100,100) sized 800x600 and a 400x300 dialog give (300,250).
        Point p = parent.getLocationOnScreen();
        dlg.setLocation(p.x + (parent.getWidth() - width) / 2, p.y
                + (parent.getHeight() - height) / 2);
        dlg.setModal(true);
        // pack runs before setSize, so the requested size overrides the packed one and matches the
        // size used for centring.
        dlg.pack();

        dlg.setSize(width, height);
    }

    /**
     * Truncates by bytes in the platform default charset, not by characters. "abcdef" with 4 gives
     * "abcd", and input of nLen bytes or fewer is returned as is.
     */
    public static String getString(String sSrc, int nLen) {
        if (sSrc == null || sSrc.equalsIgnoreCase(""))
            return sSrc;

        byte[] bts = sSrc.getBytes();
        if (bts.length <= nLen) {
            return sSrc;
        }

        byte[] bt = new byte[nLen];
        for (int i = 0; i < bt.length; i++) {
            bt[i] = bts[i];
        }

        String sRet = new String(bt);
        return sRet;
    }

    /**
     * Each byte becomes two upper-case hex digits, with a colon between bytes. {0x0A, 0xFF} gives
     * "0A:FF", and an empty array gives "".
     */
    public static String Byte2Hex(byte[] b)
    {
        String hs="";
        String sTmp="";

        for (int n=0;n<b.length;n++)
        {
            sTmp=Integer.toHexString(b[n] & 0XFF);
            if (sTmp.length()==1){
                hs=hs+"0"+sTmp;
            }else{
                hs=hs+sTmp;
            }
            if (n<b.length-1){
                hs=hs+":";
            }
        }
        return hs.toUpperCase();
    }
}
