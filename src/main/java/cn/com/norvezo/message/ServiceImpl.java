/*
 * Turns an XML request into a reflective method call and wraps the outcome. The constructor uses
 * XStream to read the XML into a RequestModel and rejects it when the class or method name is
 * missing. runService loads the named class only if it lies under one of the listed packages. It
 * gets an instance from a no-argument getInstance declared in that class, or else from the
 * no-argument constructor. It then builds parallel arrays of parameter classes and values from the
 * request's ValueObjects, invokes the method, and converts the return value or any failure into a
 * ValueObject.
 */
package cn.com.norvezo.message;

import cn.com.norvezo.message.model.RequestModel;
import cn.com.norvezo.message.model.ValueObject;
import cn.com.norvezo.util.IOUtil;

import com.thoughtworks.xstream.XStream;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>描述: 消息触发调用某个类的方法</p>
 */
public class ServiceImpl
{
    /**
     * Set only by the constructor, which throws rather than leave it null or without class and
     * method names, so runService reads it without further checks.
     */
    private RequestModel request;
    /**
     * 构造函数，传入xml格式的消息
     * 1、取消息中的数据
     * 2、判断调用是否合法
     * @param reqStr xml格式的消息
     * @throws Exception 异常
     */
    public ServiceImpl(String reqStr) throws Exception
    {
        // Blank or whitespace-only input is rejected before XStream is created.
        if (reqStr == null || reqStr.trim().equals(""))
        {
            throw new Exception("【消息】调用请求消息为空，无法进行处理。");
        }

        //从XML中破译消息
        XStream xstream = new XStream();
        // Registers this pattern with XStream's type permissions, where ** matches the package and
        // all of its subpackages, so RequestModel and ValueObject can be read from the XML.
        xstream.allowTypesByWildcard(new String[] {"cn.com.norvezo.**"});
        // The cast throws ClassCastException if the XML root maps to some other type, and that
        // exception leaves the constructor.
        request = (RequestModel) xstream.fromXML(reqStr);
        // Both names are required, but parameters may be absent, which runService treats as a
        // no-argument call.
        if (request == null || request.getClassname() == null || request.getClassname().equals("")
                || request.getMethod() == null || request.getMethod().equals(""))
        {
            throw new Exception("【消息】调用请求的消息格式错误！");
        }
    }

    /** 可以通过消息调用的服务类所在的包 */
    private static final String[] SERVICE_PACKAGES = {"cn.com.norvezo.workflow.engine.",
            "cn.com.norvezo.ou.client.", "cn.com.norvezo.eform.bo."};

    /**
     * Prefix test against SERVICE_PACKAGES. The trailing dot in each entry means
     * "cn.com.norvezo.ou.client.Foo" matches while "cn.com.norvezo.ou.clientX.Foo" does not.
     */
    private static boolean isServiceClass(String classname)
    {
        for (int i = 0; i < SERVICE_PACKAGES.length; i++)
        {
            if (classname.startsWith(SERVICE_PACKAGES[i]))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 通过消息调用指定的方法
     * @return ValueObject 返回值
     */
    public ValueObject runService()
    {
        Class cls = null;
        Object objRet = null;
        // m is reused: first for the getInstance lookup, then for the target method.
        Method m = null;
        // bIsOK and msgError carry the outcome out of the try block; every catch clause clears
        // bIsOK and fills msgError.
        boolean bIsOK = true;
        String msgError = "";
        try
        {
            //只加载服务包中的类，其他类按没有找到处理
            if (!isServiceClass(request.getClassname()))
            {
                // Throwing here routes the rejection into the same handler and message as a class
                // that really cannot be found.
                throw new ClassNotFoundException(request.getClassname());
            }
            //加载指定的包，看能否找到
            cls = Class.forName(request.getClassname());// 已知该类的类名,如果没有发现,则引发ClassNotFoundException
            Object obj = null;
            // getDeclaredMethod with a null parameter-type array looks for a no-argument
            // getInstance declared in this class itself, not one inherited from a superclass.
            try
            {
                //===========找方法getInstance()的调用方法============
                m = cls.getDeclaredMethod("getInstance", null);
            } catch (NoSuchMethodException ne)
            {
                // 没有单例方法时用普通的方式创建实例
            }
            //---------------如果该类的方法getInstance不存在则用一般的newInstance方代来调用**********
            if (m == null)
            {
                // newInstance needs an accessible no-argument constructor; otherwise its exception
                // is handled by the general catch.
                obj = cls.newInstance();
            } else
            {
                // Invoked with a null receiver, so getInstance is expected to be static; its
                // result becomes the target object.
                obj = m.invoke(null, null);
            }

            //构造调用参数的类型
            Class parameterType[] = constructParameter();

            //如果没有参数，打印出错信息
            if (parameterType == null)
            {
                // Only a log line: the null type array passed to getMethod below selects the
                // no-argument overload, so execution continues.
                System.out.println("【SOAP消息】类" + request.getClassname() + "的方法"
                        + request.getMethod() + "调用没有参数。");
            }

            // getMethod finds public methods, including inherited ones, whose parameter types
            // match exactly. A parameter tagged INTEGER matches m(int) but not m(Integer), and a
            // mismatch lands in the NoSuchMethodException handler.
            m = cls.getMethod(request.getMethod(), parameterType);

            //构造调用参数
            Object obparameter[] = null;
            // Values are built only when parameters exist, which keeps obparameter null for a
            // no-argument call; index for index it matches parameterType.
            if (request.getParameter() != null && request.getParameter().length > 0)
            {
                obparameter = constructParameterObject();
            }
            // An exception thrown by the target method arrives wrapped in
            // InvocationTargetException and is handled by the general catch, which reports its
            // cause.
            objRet = m.invoke(obj, obparameter);
        } catch (NoSuchMethodException nme)
        {
            // Only the getMethod lookup reaches this handler, since the getInstance lookup catches
            // its own NoSuchMethodException.
            bIsOK = false;
            msgError = "类" + request.getClassname() + "中的方法" + request.getMethod()
                    + "不存在！请检查类中的方法是否存在或检查传递给方法的调用参数是否正确！";
            nme.printStackTrace();
        } catch (ClassNotFoundException cne)
        {
            // Reached for a class outside the service packages, for a class that forName cannot
            // load, or for an unknown parameter type name in constructParameter.
            bIsOK = false;
            msgError = "类" + request.getClassname() + "没有找到，请检查包目录及类名称！";
            cne.printStackTrace();
        } catch (Exception e)
        {
            bIsOK = false;
            msgError = "运行类" + request.getClassname() + ",方法" + request.getMethod()
                    + "错误。";
            // For InvocationTargetException the cause is the target method's own exception, so its
            // message is appended; an error such as a NumberFormatException from parsing has no
            // cause and gets only the generic text.
            if (e.getCause() != null)
            {
                msgError = msgError + "原因：" + e.getCause().getMessage();
            }
            e.printStackTrace();
        }

        ValueObject vo = null;
        // A failure returns a ValueObject tagged ERROR, with the message in its value, instead of
        // throwing.
        if (!bIsOK)
        {
            System.out.println(msgError);
            vo = new ValueObject();
            vo.setErrorInfo(msgError);
            return vo;
        }

        // Method.invoke returns null both for void methods and for a null result, so either case
        // gives a VOID-tagged object with a fixed message.
        if (objRet == null)
        {
            if (vo == null)
            {
                vo = new ValueObject();
                vo.setValue("请求运行完毕，没有返回值！");
                vo.setType("VOID");
            }
            return vo;
        }

        //构造返回值
        return constructResult(objRet);
    }

    /**
     * 通于消息的信息返回存在方法中参数的列表(java对象)
     *
     * @return Class[] 调用参数
     * @throws Exception 异常
     */
    private Class[] constructParameter() throws Exception
    {
        //如果没有参数，返回null
        if (request == null || request.getParameter() == null || request.getParameter().length == 0)
        {
            // runService's log check relies on null rather than an empty array here; getMethod
            // accepts either for a no-argument lookup.
            return null;
        }

        // 定义一个和参数个数相同的Class数组
        Class parameterType[] = new Class[request.getParameter().length];
        ValueObject vos[] = request.getParameter();
        // 加入每个参数的类型
        for (int i = 0; i < vos.length; i++)
        {
            // Tags are compared case-sensitively. A null tag throws NullPointerException, which
            // the general catch in runService reports.
            String type = vos[i].getType();
            if (type.equals(ValueObject.ARRAYBYTE))
            {
                parameterType[i] = byte[].class;
            } else if (type.equals(ValueObject.ARRAYSTRING))
            {
                parameterType[i] = String[].class;
            } else if (type.equals(ValueObject.BOOL))
            {
                // Scalar tags map to primitive classes through TYPE, so the target method must
                // declare primitives such as boolean or int, not their wrapper classes.
                parameterType[i] = Boolean.TYPE;
            } else if (type.equals(ValueObject.BYTE))
            {
                parameterType[i] = Byte.TYPE;
            } else if (type.equals(ValueObject.CHAR))
            {
                parameterType[i] = Character.TYPE;
            } else if (type.equals(ValueObject.STRING))
            {
                parameterType[i] = String.class;
            } else if (type.equals(ValueObject.DOUBLE))
            {
                parameterType[i] = Double.TYPE;
            } else if (type.equals(ValueObject.FLOAT))
            {
                parameterType[i] = Float.TYPE;
            } else if (type.equals(ValueObject.INT))
            {
                parameterType[i] = Integer.TYPE;
            } else if (type.equals(ValueObject.ARRAYLIST))
            {
                parameterType[i] = ArrayList.class;
            } else if (type.equals(ValueObject.LONG))
            {
                parameterType[i] = Long.TYPE;
            } else if (type.equals(ValueObject.HASHMAP))
            {
                parameterType[i] = HashMap.class;
            } else if (type.equals(ValueObject.SHORT))
            {
                parameterType[i] = Short.TYPE;
            } else if (type.equals(ValueObject.LIST))
            {
                parameterType[i] = List.class;
            } else if (type.equals(ValueObject.MAP))
            {
                parameterType[i] = Map.class;
            } else
            {
                // Any other tag is treated as a fully qualified class name, the form
                // ValueObject.setObject stores, e.g. "java.util.Date"; an unknown name throws
                // ClassNotFoundException.
                parameterType[i] = Class.forName(type);
            }
        }
        return parameterType;
    }

    /**
     * 传递的消息中传递参数的值(java对象)
     *
     * @return Object[] 调用方法中的参数
     */
    private Object[] constructParameterObject()
    {
        //如果没有参数
        if (request == null || request.getParameter() == null || request.getParameter().length == 0)
        {
            return null;
        }
        //构造PARAMETER的参数
        ValueObject vos[] = request.getParameter();
        // Must mirror constructParameter tag for tag so that obj[i] fits parameterType[i]; the
        // branches come in a different order, but each tag yields the matching kind of value.
        Object obj[] = new Object[vos.length];
        for (int i = 0; i < vos.length; i++)
        {
            String type = vos[i].getType();
            if (type.equals(ValueObject.ARRAYBYTE))
            {
                obj[i] = vos[i].getByteArray();
            } else if (type.equals(ValueObject.ARRAYSTRING))
            {
                obj[i] = vos[i].getArray();
            } else if (type.equals(ValueObject.BOOL))
            {
                // new Boolean(String) is true only for "true" in any letter case; any other text,
                // null included, gives false.
                obj[i] = new Boolean(vos[i].getValue());
            } else if (type.equals(ValueObject.BYTE))
            {
                // Parsed from text, so "300" throws NumberFormatException, which the general catch
                // reports.
                obj[i] = new Byte(vos[i].getValue());
            } else if (type.equals(ValueObject.CHAR))
            {
                // Only the first character is used, and an empty value throws
                // StringIndexOutOfBoundsException.
                obj[i] = new Character(vos[i].getValue().charAt(0));
            } else if (type.equals(ValueObject.STRING))
            {
                obj[i] = vos[i].getValue();
            } else if (type.equals(ValueObject.DOUBLE))
            {
                obj[i] = new Double(vos[i].getValue());
            } else if (type.equals(ValueObject.FLOAT))
            {
                obj[i] = new Float(vos[i].getValue());
            } else if (type.equals(ValueObject.INT))
            {
                obj[i] = new Integer(vos[i].getValue());
            } else if (type.equals(ValueObject.ARRAYLIST))
            {
                obj[i] = vos[i].getArrayList();
            } else if (type.equals(ValueObject.LONG))
            {
                obj[i] = new Long(vos[i].getValue());
            } else if (type.equals(ValueObject.HASHMAP))
            {
                obj[i] = vos[i].getHashMap();
            } else if (type.equals(ValueObject.LIST))
            {
                obj[i] = vos[i].getList();
            } else if (type.equals(ValueObject.MAP))
            {
                obj[i] = vos[i].getMap();
            } else if (type.equals(ValueObject.SHORT))
            {
                obj[i] = new Short(vos[i].getValue());
            } else
            {
                // Class-name tags take the deserialized object as it is.
                obj[i] = vos[i].getObject();
            }
        }
        return obj;
    }

    /**
     * 返回值对象取得具体的类型对象
     *
     * @param obj
     *            Object
     * @return ValueObject
     */
    private ValueObject constructResult(Object obj)
    {
        ValueObject vo = null;
        // Wrappers are unpacked and passed to the matching ValueObject constructor, so an Integer
        // 7 becomes tag INTEGER with value "7".
        if (obj instanceof Boolean)
        {
            Boolean v = (Boolean) obj;
            vo = new ValueObject(v.booleanValue());
        } else if (obj instanceof Short)
        {
            Short v = (Short) obj;
            vo = new ValueObject(v.shortValue());
        } else if (obj instanceof Long)
        {
            Long v = (Long) obj;
            vo = new ValueObject(v.longValue());
        } else if (obj instanceof Byte)
        {
            Byte v = (Byte) obj;
            vo = new ValueObject(v.byteValue());
        } else if (obj instanceof Integer)
        {
            Integer v = (Integer) obj;
            vo = new ValueObject(v.intValue());
        } else if (obj instanceof Float)
        {
            Float v = (Float) obj;
            vo = new ValueObject(v.floatValue());
        } else if (obj instanceof Double)
        {
            Double v = (Double) obj;
            vo = new ValueObject(v.doubleValue());
        } else if (obj instanceof String)
        {
            String v = (String) obj;
            vo = new ValueObject(v);
        } else if (obj instanceof String[])
        {
            String[] v = (String[]) obj;
            vo = new ValueObject();
            vo.setArray(v);
        } else if (obj instanceof byte[])
        {
            byte[] v = (byte[]) obj;
            vo = new ValueObject();
            vo.setByteArray(v);
        } else if (obj instanceof ArrayList)
        {
            ArrayList v = (ArrayList) obj;
            vo = new ValueObject();
            vo.setArrayList(v);
        } else if (obj instanceof List)
        {
            List v = (List) obj;
            vo = new ValueObject();
            vo.setList(v);
        } else if (obj instanceof HashMap)
        {
            HashMap v = (HashMap) obj;
            vo = new ValueObject();
            vo.setHashMap(v);
        } else if (obj instanceof Map)
        {
            Map v = (Map) obj;
            vo = new ValueObject();
            vo.setMap(v);
        } else
        {
            // Anything else, Character included, is stored whole, with its runtime class name such
            // as "java.lang.Character" as the tag.
            vo = new ValueObject();
            vo.setObject(obj);
        }
        return vo;
    }

    /**
     * Reads a request XML from a fixed local file, runs it and discards the result, so only the
     * console output shows what happened.
     */
    public static void main(String[] args) throws Exception
    {
        String xml = IOUtil.readTextFile("d:/test.xml");
        ServiceImpl im = new ServiceImpl(xml);
        im.runService();
    }
}
