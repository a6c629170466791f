/*
 * Carries one typed value in a request or reply. A type tag string says which field holds the
 * data. Scalar values are kept as text in value, each collection or array kind has its own field,
 * and any other object goes in object with its runtime class name as the tag. The typed
 * constructors and the collection setters set tag and field together, while setType and setValue
 * each change only one of them; readObjectValue reads the tag to turn the stored form back into a
 * Java object.
 */
package cn.com.norvezo.message.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>描述: 消息传递的值对象</p>
 */
public final class ValueObject implements Serializable
{

    /**
     * Decides which field readObjectValue and ServiceImpl read; no setter clears the other fields,
     * so they keep whatever was set before.
     */
    private String type;

    /**
     * Text form of scalar values, and the message when the tag is ERROR.
     */
    private String value;

    private Map map;

    private List list;
    
    private HashMap hashmap;

    private ArrayList arraylist;

    private List lst;

    private String[] array;
    
    private byte[] byteArray;

    private Object object;
    
    private boolean b;
    
    /** 值的类型标识 */
    public static final String BOOL = "BOOLEAN";
    /**
     * Tags are matched with case-sensitive equals, so "Boolean" is not BOOL; note that INT is
     * spelled "INTEGER" and BOOL "BOOLEAN".
     */
    public static final String CHAR = "CHAR";
    public static final String STRING = "STRING";
    public static final String BYTE = "BYTE";
    public static final String SHORT = "SHORT";
    public static final String INT = "INTEGER";
    public static final String LONG = "LONG";
    public static final String FLOAT = "FLOAT";
    public static final String DOUBLE = "DOUBLE";
    public static final String LIST = "LIST";
    public static final String MAP = "MAP";
    public static final String ARRAYLIST = "ARRAYLIST";
    public static final String HASHMAP = "HASHMAP";
    public static final String ARRAYSTRING = "ARRAYSTRING";
    public static final String ARRAYBYTE = "ARRAYBYTE";
    public static final String OBJECT = "OBJECT";
    public static final String ERROR = "ERROR";

    /** 
     * 空的构造器 
     */
    public ValueObject()
    {
    }

    /**
     * 构造函数 
     * @param v boolean
     */
    public ValueObject(boolean v)
    {
    	type = BOOL;
    	// Stored as "true" or "false", which readObjectValue compares against exactly.
    	value = Boolean.valueOf(v).toString();
    }

    /**
     * 构造函数 char
     * @param v char
     */
    public ValueObject(char v)
    {
    	type = CHAR;
    	value = Character.toString(v);
    }
    
    /**
     * 构造函数 String
     * @param v String
     */
    public ValueObject(String v)
    {
    	type = STRING;
    	value = v;
    }
    
    /**
     * 构造函数 byte
     * @param v byte
     */
    public ValueObject(byte v)
    {
    	type = BYTE;
    	// The byte is widened to int before formatting, so (byte)-5 is stored as "-5".
    	value = Integer.toString(v);
    }

    /**
     * 构造函数 short
     * @param v short
     */
    public ValueObject(short v)
    {
    	type = SHORT;
    	value = Integer.toString(v);
    }
    
    /**
     * 构造函数 int
     * @param v int
     */
    public ValueObject(int v)
    {
    	type = INT;
    	value = Integer.toString(v);
    }
    
    /**
     * 构造函数 long
     * @param v long
     */
    public ValueObject(long v)
    {
    	type = LONG;
    	value = Long.toString(v);
    }
    
    /**
     * 构造函数 float
     * @param v float
     */
    public ValueObject(float v)
    {
    	type = FLOAT;
    	value = Float.toString(v);
    }
    
    /**
     * 构造函数 double
     * @param v double
     */
    public ValueObject(double v)
    {
    	type = DOUBLE;
    	value = Double.toString(v);
    }
    
    /**
     * 构造函数 ArrayList
     * @param v ArrayList
     */
    public ValueObject(ArrayList v)
    {
    	type = ARRAYLIST;
    	arraylist = v;
    }
    
    /**
     * 构造函数 HashMap
     * @param v HashMap
     */
    public ValueObject(HashMap v)
    {
    	type = HASHMAP;
    	hashmap = v;
    }

    /**
     * 构造函数 String[]
     * @param v String[]
     */
    public ValueObject(String[] v)
    {
    	type = ARRAYSTRING;
    	array = v;
    }

    /**
     * 构造函数 byte[]
     * @param v byte[]
     */
    public ValueObject(byte[] v)
    {
    	type = ARRAYBYTE;
    	byteArray = v;
    }

    /**
     * 构造函数 Map
     * @param v Map
     */
    public ValueObject(Map v)
    {
    	type = MAP;
    	map = v;
    }

    /**
     * 构造函数 List
     * @param v List
     */
    public ValueObject(List v)
    {
    	type = LIST;
    	list = v;
    }

    /**
     * 设置类型
     * @param type
     *            String
     */
    public void setType(String type)
    {
        // Changes only the tag, so it must agree with the field already filled or readers will
        // look in the wrong one.
        this.type = type;
    }

    /**
     * 取得值类型
     * @return String
     */
    public String getType()
    {
        return type;
    }

    /**
     * 设置类型值
     * @param value
     *            String
     */
    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * 取得字符串值
     * @return String
     */
    public String getValue()
    {
        return value;
    }
    
    /**
     * 设置Map
     * @param map
     *            Map
     */
    public void setMap(Map map)
    {
    	type = MAP;
        this.map = map;
    }

    /** 取得Map */
    public Map getMap()
    {
        return map;
    }

    /**
     * 设置HashMap
     * @param hashmap
     *            HashMap
     */
    public void setHashMap(HashMap hashmap)
    {
    	type = HASHMAP;
        this.hashmap = hashmap;
    }

    /** 取得HashMap */
    public HashMap getHashMap()
    {
        return hashmap;
    }

    /**
     * 设置List
     * @param list
     *            List
     */
    public void setList(List list)
    {
    	type = LIST;
        this.list = list;
    }

    /** 取得List */
    public List getList()
    {
        return list;
    }

    /**
     * 设置ArrayList
     * @param arraylist
     *            ArrayList
     */
    public void setArrayList(ArrayList arraylist)
    {
    	type = ARRAYLIST;
        this.arraylist = arraylist;
    }

    /** 取得ArrayList */
    public ArrayList getArrayList()
    {
        return arraylist;
    }

    /**
     * 设置array
     * @param array
     *            String[]
     */
    public void setArray(String[] array)
    {
    	type = ARRAYSTRING;
        this.array = array;
    }

    /** 取得array */
    public String[] getArray()
    {
        return array;
    }

    /**
     * 设置Byte[]
     * @param byteArray
     *            byte[]
     */
    public void setByteArray(byte[] byteArray)
    {
    	type = ARRAYBYTE;
        this.byteArray = byteArray;
    }

    /** 取得Byte[] */
    public byte[] getByteArray()
    {
        return byteArray;
    }

    /**
     * 设置Object
     * @param object
     *            Object
     */
    public void setObject(Object object)
    {
    	// The object must be non-null because its class name becomes the tag; a String passed here
    	// is tagged "java.lang.String", not STRING.
    	type = object.getClass().getName();
        this.object = object;
    }

    /** 取得Object */
    public Object getObject()
    {
        return object;
    }
    
    /** 错误信息 */
    public void setErrorInfo(String error)
    {
    	// Only tag and value change; readObjectValue has no ERROR branch, so for an error it
    	// returns the object field.
    	type = ERROR;
    	value = error;
    }

    /**
     * 取对象值
     * @return Object
     */
    public Object readObjectValue()
    {
    	// Checks run in a fixed chain, and any tag not listed, such as a class name or ERROR,
    	// falls through to the object field; a null tag throws NullPointerException.
    	if( type.equals( ARRAYBYTE) )
    	{
    		return byteArray;
    	}
    	else if( type.equals( ARRAYSTRING ) )
    	{
    		return array;
    	}
    	else if( type.equals( BOOL ) )
    	{
    		// Exact comparison, so "TRUE" reads back as false.
    		return new Boolean( value.equals( "true" ) );
    	}
    	else if( type.equals( BYTE ) )
    	{
    		// Numeric tags are parsed again, so a value that does not parse throws
    		// NumberFormatException.
    		return new Byte( value );
    	}
    	else if( type.equals( CHAR ) )
    	{
    		// CHAR comes back as the one-character String, not as a Character.
    		return value;
    	}
    	else if( type.equals( STRING ) )
    	{
    		return value;
    	}
    	else if( type.equals( DOUBLE ) )
    	{
    		return new Double( value );
    	}
    	else if( type.equals( FLOAT ) )
    	{
    		return new Float( value );
    	}
    	else if( type.equals( INT ) )
    	{
    		return new Integer( value );
    	}
    	else if( type.equals( ARRAYLIST ) )
    	{
    		return arraylist;
    	}
    	else if( type.equals( LIST ) )
    	{
    		return list;
    	}
    	else if( type.equals( LONG ) )
    	{
    		return new Long( value );
    	}
    	else if( type.equals( HASHMAP ) )
    	{
    		return hashmap;
    	}
    	else if( type.equals( MAP ) )
    	{
    		return map;
    	}
    	else if( type.equals( SHORT ) )
    	{
    		return new Short( value );
    	}
    	return object;
    }

    /**
     * Wraps one ValueObject in another. setObject first tags vo with the class name of
     * ValueObject, then setType replaces that with "String", which matches no constant, so
     * readObjectValue on vo would return the inner object; nothing is printed.
     */
    public static void main(String[] argc)
    {
        ValueObject vo = new ValueObject();
        ValueObject v1 = new ValueObject();
        v1.setType("Boolean");
        vo.setObject(v1);
        vo.setType("String");
        vo.setValue("主任每个后果!");

    }
}
