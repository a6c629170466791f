/*
 * Holds one property definition built from strings, parsing the type and length to ints and
 * filling defaults.
 */
package cn.com.norvezo.workflow.studio.model;

public class CellProperty {
  public int nType;

  public String sName;

  public String sKey;

  public String sList;

  public char cDataType; // 空则为S

  public int nLength; // ==0 则为10

  public CellProperty(String sType, String sName, String sKey, String sList,
      String sDtype, String sLen) {
    super();
    nType = Integer.parseInt(sType);
    this.sName = sName;
    this.sKey = sKey;
    this.sList = sList;
    // Only the first character is kept, so "String" gives 'S'.
    if (sDtype == null || sDtype.equalsIgnoreCase("")) {
      this.cDataType = 'S';
    } else {
      this.cDataType = sDtype.charAt(0);
    }
    if (sLen == null || sLen.equalsIgnoreCase("")) {
      nLength = 10;
    } else
      nLength = Integer.parseInt(sLen);
    // A missing length and an explicit "0" both end as 10. A non-numeric sType or sLen throws
    // NumberFormatException.
    if (nLength == 0) {
      nLength = 10;
    }
  }
}
